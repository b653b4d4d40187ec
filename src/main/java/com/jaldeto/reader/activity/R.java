package com.jaldeto.reader.activity;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int back=0x7f020001;
        public static final int bg_tool=0x7f020002;
        public static final int fav=0x7f020003;
        public static final int find=0x7f020004;
        public static final int gift=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int icon128=0x7f020007;
        public static final int list=0x7f020008;
        public static final int loading=0x7f020009;
        public static final int set=0x7f02000a;
        public static final int setting=0x7f02000b;
        public static final int small=0x7f02000c;
        public static final int title=0x7f02000d;
    }
    public static final class id {
        public static final int autoView=0x7f06000c;
        public static final int banner=0x7f06001d;
        public static final int btnAdd=0x7f060002;
        public static final int btnBack=0x7f060003;
        public static final int btnFav=0x7f060008;
        public static final int btnGift=0x7f06000a;
        public static final int btnReset=0x7f060016;
        public static final int btnSettings=0x7f060009;
        public static final int detailLay=0x7f060001;
        public static final int down_progress_bar=0x7f060023;
        public static final int down_progress_info=0x7f060024;
        public static final int down_title=0x7f060022;
        public static final int event_info=0x7f060020;
        public static final int event_title=0x7f06001f;
        public static final int favListView=0x7f060005;
        public static final int gifView=0x7f060019;
        public static final int image=0x7f06001b;
        public static final int initTxt=0x7f06001a;
        public static final int ln=0x7f060018;
        public static final int myCheckedTextView=0x7f060010;
        public static final int panel_download=0x7f060021;
        public static final int panel_event=0x7f06001e;
        public static final int panel_image=0x7f06001c;
        public static final int rdoGroup=0x7f060013;
        public static final int rdoRand=0x7f060015;
        public static final int rdoSeq=0x7f060014;
        public static final int relativeLay=0x7f060000;
        public static final int search=0x7f06000b;
        public static final int skBar=0x7f060012;
        public static final int title=0x7f060004;
        public static final int tools=0x7f060007;
        public static final int txtExpl=0x7f060011;
        public static final int txtMsg=0x7f060006;
        public static final int txtName=0x7f06000e;
        public static final int txtPinyin=0x7f06000f;
        public static final int txtPoint=0x7f060017;
        public static final int viewPager=0x7f06000d;
    }
    public static final class layout {
        public static final int detail=0x7f030000;
        public static final int favourite=0x7f030001;
        public static final int main=0x7f030002;
        public static final int my_simple_list_item_favourite=0x7f030003;
        public static final int my_simple_list_item_search=0x7f030004;
        public static final int settings=0x7f030005;
        public static final int welcome=0x7f030006;
        public static final int wy_ad_notification=0x7f030007;
    }
    public static final class raw {
        public static final int idiom0=0x7f040000;
        public static final int idiom1=0x7f040001;
        public static final int idiom10=0x7f040002;
        public static final int idiom2=0x7f040003;
        public static final int idiom3=0x7f040004;
        public static final int idiom4=0x7f040005;
        public static final int idiom5=0x7f040006;
        public static final int idiom6=0x7f040007;
        public static final int idiom7=0x7f040008;
        public static final int idiom8=0x7f040009;
        public static final int idiom9=0x7f04000a;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
