// Stand-in for the KK live SDK room reply (SDK not available).
package com.galmeto.kkcommon.net.msg.response;

public class Response {
}
