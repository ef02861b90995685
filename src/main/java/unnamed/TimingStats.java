/*
 * Accumulates the durations measured between start and stop calls for one tag: the longest, the
 * total and the count, with an integer average shown by toString.
 */
package unnamed;

final class TimingStats {

    private long startTime;
    private long max;
    private long total;
    private int count = 0;

    public TimingStats() {
        count = 0;
        total = 0L;
    }

    public final void start() {
        startTime = System.currentTimeMillis();
    }

    public final void stop() {
        long time = System.currentTimeMillis() - startTime;
        max = time <= max ? max : time;
        total += time;
        count++;
    }

    public final String toString() {
        StringBuffer result = new StringBuffer();
        // The average is total / count with integer division. Stops of 30 and 50 ms give average
        // 40, max 50, total 80 and count 2, and with no stops the average shows " ? ".
        String avgTime = count == 0 ? " ? " : new StringBuffer().append(
                total / count).toString();
        result.append("").append(avgTime).append(";")
                .append("").append(max).append(";").append("")
                .append(total).append(";").append("").append(count).append(";");
        return result.toString();
    }
}
