/*
 * Turns elapsed milliseconds into clock text, dropping fractions: hours and a colon appear only
 * when nonzero, and minutes and seconds always get two digits, so 65000 ms gives "01:05".
 */
package com.garrinor.handwritesudoku;

public class TimeFormatter {
	
	/**
	 * Hours are not padded, so 36000000 ms gives "10:00:00".
	 */
	private static String formatHms(int hours, int minutes, int seconds) {
		
		StringBuilder builder = new StringBuilder();
		
		if (hours > 0) {
			
			builder.append(hours).append(':');
		}
		
		if (minutes < 10) {
			
			builder.append('0');
		}
		
		builder.append(minutes).append(':');
		
		if (seconds < 10) {
			
			builder.append('0');
		}
		
		return builder.append(seconds).toString();
	}
	
	/**
	 * Fractions of a second are dropped. Example: 3725000 ms gives "1:02:05"; 725000 ms gives
	 * "12:05".
	 */
	public static String formatElapsedMillis(long millis) {
		
		int seconds = (int)(millis / 1000L);
		int hours = seconds / 3600;
		seconds -= hours * 3600;
		
		int minutes = seconds / 60;
		seconds -= minutes * 60;
		
		return formatHms(hours, minutes, seconds);
	}
}
