// Stand-in for the KK live SDK stream settings (SDK not available).
package com.galmeto.kkpush.net.model;

public class StreamConfig {
}
