// Stand-in for the KK live SDK room socket listener (the room message server is not rebuilt).
package com.galmeto.kkpush.room;

public class SocketMessageListener {
}
