/*
 * Debug thread that probes record store limits in three steps and shows progress on the debug
 * screen. It measures the largest record size, then the largest store size capped at 500 KB, then
 * how many stores can be created. Each update replaces the whole screen text with the results so
 * far, followed by current memory usage.
 */
package unnamed;

final class RmsTestThread extends Thread {
    private DebugScreen screen;

    RmsTestThread(final DebugScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        final int recordSize = StoreHelper.probeRecordSize(256);
        String recordSizeInfo = new StringBuffer()
                .append(new StringBuffer("每单位记录最大容量：").append(recordSize)
                        .append("KB\n").toString()).toString();
        this.appendMemoryInfo(recordSizeInfo);

        // Passed to probeStoreSize as the upper bound in KB, the same figure the message reports.
        final int configLimit = 500;
        final int storeSize = StoreHelper.probeStoreSize(recordSize, configLimit);
        String storeSizeInfo = new StringBuffer()
                .append(new StringBuffer("每单位仓库最大容量：").append(storeSize)
                        .append("KB\n").toString())
                .append(new StringBuffer("  (当达到程序设置的最大上限")
                        .append(configLimit).append("KB时，不再继续测试)").toString())
                .toString();
        this.appendMemoryInfo(new StringBuffer(recordSizeInfo).append(storeSizeInfo).toString());

        int storeCount = 0;
        final int configLimitCount = 300;
        // Asks for 10 stores per round and adds the number returned; a round returning under 10
        // ends the test, e.g. rounds of 10, 10 and 4 give 24.
        while (true) {
            final int createRes = StoreHelper.probeStoreCount(10);
            storeCount += createRes;
            this.appendMemoryInfo(new StringBuffer()
                    .append(recordSizeInfo)
                    .append(storeSizeInfo)
                    .append(new StringBuffer("能创建仓库最大容量：")
                            .append(storeCount).append("个\n")
                            .toString())
                    .append(new StringBuffer(
                            "  (当创建仓库超过程序设置的最大值")
                            .append(configLimitCount)
                            .append("个时，不再继承测试)\n").toString())
                    .toString());
            if (createRes < 10) {
                break;
            }
            // Checked after adding, so at exactly 300 another round runs, e.g. 290 plus 10 gives
            // 300, which is not over, and the next round can reach 310.
            if (storeCount > configLimitCount) {
                this.appendMemoryInfo(new StringBuffer()
                        .append(recordSizeInfo)
                        .append(storeSizeInfo)
                        .append("创建仓库已到达程序设置的最大上限")
                        .append(configLimitCount)
                        .append("个，不再继续测试\n").toString());
                break;
            }
        }
    }

    /**
     * Builds the memory note anew on each call, so every update shows memory at that moment.
     */
    private synchronized void appendMemoryInfo(final String sizeInfo) {
        final String memoryInfo = new StringBuffer("\n注：本机内存情况为：\n").append(
                SystemInfo.memoryUsage()).toString();
        this.screen.showOutput(new StringBuffer(String.valueOf(sizeInfo))
                .append(memoryInfo).toString());
    }
}
