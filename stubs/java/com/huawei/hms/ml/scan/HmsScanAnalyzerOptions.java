// Stand-in for HMS Scan Kit's HmsScanAnalyzerOptions: the code types a scan looks for (the stand-in scanner takes any).
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    public static class Creator {

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
