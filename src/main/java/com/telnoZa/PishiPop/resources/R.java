package com.telnoZa.PishiPop.resources;

public final class R {
    private R() {

    }

    public static final class string {
        public static final int firebase_database_url = 2131492926;
        public static final int gcm_defaultSenderId = 2131492928;
        public static final int google_api_key = 2131492929;
        public static final int google_app_id = 2131492930;
        public static final int google_crash_reporting_api_key = 2131492931;
        public static final int google_storage_bucket = 2131492932;
        public static final int project_id = 2131492959;


        private string() {

        }
    }


    public static final class xml {
        public static final int provider_paths = 2131689472;


        private xml() {

        }
    }
}
