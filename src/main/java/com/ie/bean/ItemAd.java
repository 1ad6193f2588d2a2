/*
 * Plain holder for one ad slot's category, code, position and show value, each kept as a raw
 * string that this class never parses or validates.
 */
package com.ie.bean;

public class ItemAd {
        private String   adCategory;
        private String   adCode;
        private String   adPosition;
        /**
         * A string rather than a boolean; no conversion happens in this class.
         */
        private String adShow;

        public String getAdCategory() {
                return adCategory;
        }

        public String getAdCode() {
                return adCode;
        }

        public String getAdPosition() {
                return adPosition;
        }

        public String getAdShow() {
                return adShow;
        }

        public void setAdCategory(String adCategory) {
                this.adCategory = adCategory;
        }

        public void setAdCode(String adCode) {
                this.adCode = adCode;
        }

        public void setAdPosition(String adPosition) {
                this.adPosition = adPosition;
        }

        public void setAdShow(String adShow) {
                this.adShow = adShow;
        }
}
