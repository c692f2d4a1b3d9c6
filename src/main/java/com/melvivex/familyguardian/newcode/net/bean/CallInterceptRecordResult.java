/*
 * Holds a page of intercepted call records. total is a count kept separately from list, so it need
 * not equal list.size(). Each CallInterceptRecord pairs a long happenTime with a phone string.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class CallInterceptRecordResult {

        private int total;
        private List<CallInterceptRecord> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<CallInterceptRecord> getList() {
            return list;
        }

        public void setList(List<CallInterceptRecord> list) {
            this.list = list;
        }

        /**
         * Non-static inner class, so code that constructs one directly needs an enclosing
         * CallInterceptRecordResult instance, as in outer.new CallInterceptRecord().
         */
        public class CallInterceptRecord {

            private long happenTime;
            private String phone;

            public long getHappenTime() {
                return happenTime;
            }

            public void setHappenTime(long happenTime) {
                this.happenTime = happenTime;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
}
