package com.tutorial;

public final class R {
    public static final class array {
        public static final int consumer_array=0x7f050005;
        public static final int core_array=0x7f050000;
        public static final int cpu_case_array=0x7f050002;
        public static final int mem_case_array=0x7f050001;
        public static final int producer_array=0x7f050004;
        public static final int stride_array=0x7f050006;
        public static final int type_array=0x7f050003;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bbattery=0x7f020000;
        public static final int cbattery=0x7f020001;
        public static final int compact_flash_mount=0x7f020002;
        public static final int dice_info=0x7f020003;
        public static final int dice_info_128=0x7f020004;
        public static final int ic_tab_albums=0x7f020005;
        public static final int ic_tab_artists=0x7f020006;
        public static final int ic_tab_artists_grey=0x7f020007;
        public static final int ic_tab_artists_white=0x7f020008;
        public static final int ic_tab_songs=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int kcall=0x7f02000b;
        public static final int kcallb=0x7f02000c;
        public static final int kcmprocessor=0x7f02000d;
        public static final int mobile_telephone=0x7f02000e;
        public static final int network_service=0x7f02000f;
        public static final int ram2=0x7f020010;
        public static final int ram_drive=0x7f020011;
        public static final int save=0x7f020012;
        public static final int save_info=0x7f020013;
        public static final int wifi=0x7f020014;
        public static final int wifi_2=0x7f020015;
        public static final int wifi_48=0x7f020016;
        public static final int wireless_tower_4=0x7f020017;
    }
    public static final class id {
        public static final int BatteryBar=0x7f060004;
        public static final int CGraph=0x7f06001a;
        public static final int CaseSpinner=0x7f06001e;
        public static final int CoreSpinner=0x7f06001d;
        public static final int CpuInfo=0x7f06001c;
        public static final int CurrentLocation=0x7f060024;
        public static final int DefaultButton=0x7f060016;
        public static final int GpsInfoText=0x7f060023;
        public static final int Graph=0x7f060022;
        public static final int GraphMops=0x7f06001f;
        public static final int GraphUsec=0x7f060020;
        public static final int MemInfo=0x7f060028;
        public static final int PGraph=0x7f060019;
        public static final int PhoneInfo=0x7f06002c;
        public static final int Spinner1=0x7f060013;
        public static final int Spinner2=0x7f060014;
        public static final int Spinner3=0x7f060015;
        public static final int SubmitButton=0x7f060017;
        public static final int TypeSpinner=0x7f06002b;
        public static final int cacheResult=0x7f060018;
        public static final int editText1=0x7f06000c;
        public static final int editText2=0x7f06000d;
        public static final int editText22=0x7f060029;
        public static final int editText3=0x7f06000e;
        public static final int editText4=0x7f06000f;
        public static final int editText5=0x7f060010;
        public static final int editText6=0x7f060011;
        public static final int editText7=0x7f060012;
        public static final int imageView1=0x7f060000;
        public static final int latituteField=0x7f060025;
        public static final int linearLayout1=0x7f06001b;
        public static final int longitudeField=0x7f060026;
        public static final int scrollView1=0x7f06000b;
        public static final int textView1=0x7f060001;
        public static final int textView2=0x7f060006;
        public static final int textView3=0x7f060007;
        public static final int textView32=0x7f060021;
        public static final int textView4=0x7f060008;
        public static final int textView44=0x7f06002a;
        public static final int textView5=0x7f060005;
        public static final int textView6=0x7f060009;
        public static final int textView7=0x7f06000a;
        public static final int textView8=0x7f060003;
        public static final int textView9=0x7f060002;
        public static final int texto=0x7f060027;
        public static final int wifi_image=0x7f06002d;
        public static final int wifi_info=0x7f06002e;
    }
    public static final class layout {
        public static final int battery=0x7f030000;
        public static final int cachempac=0x7f030001;
        public static final int cachempac2=0x7f030002;
        public static final int cpuinfo=0x7f030003;
        public static final int cpumpac=0x7f030004;
        public static final int diskmpac=0x7f030005;
        public static final int gpsinfo=0x7f030006;
        public static final int graph=0x7f030007;
        public static final int htw=0x7f030008;
        public static final int main=0x7f030009;
        public static final int main2=0x7f03000a;
        public static final int meminfo=0x7f03000b;
        public static final int memmpac=0x7f03000c;
        public static final int networkmpac=0x7f03000d;
        public static final int phoneinfo=0x7f03000e;
        public static final int wifi=0x7f03000f;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
