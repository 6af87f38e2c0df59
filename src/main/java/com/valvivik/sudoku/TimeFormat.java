/*
 * Formats a count of seconds as zero-padded minutes and seconds, with unpadded hours in front only
 * from one hour up, e.g. 3725 gives "1:02:05" and 65 gives "01:05".
 */
package com.valvivik.sudoku;

public class TimeFormat
{
    public static String toString(int second)
    {
        StringBuilder time = new StringBuilder();
        int minute = second / 60;
        int hour = minute / 60;
        second = second % 60;
        minute = minute % 60;
        if (hour > 0) {
            time.append(hour).append(':');
        }
        if (minute < 10) {
            time.append('0');
        }
        time.append(minute).append(':');
        if (second < 10) {
            time.append('0');
        }
        time.append(second);
        return time.toString();
    }
}
