/** Stand-in for the unserved Ocean Engine conversion SDK (BDConvert): only the members the app calls. */
package com.bytedance.ads.convert.config;

/** Settings of the conversion SDK. */
public class BDConvertConfig {

    private boolean autoSendLaunchEvent;
    private boolean enableLog;
    private boolean playSessionEnable;
    private boolean enableOAID;

    /** Whether init records an app-launch (activation) event. */
    public void setAutoSendLaunchEvent(boolean autoSendLaunchEvent) {
        this.autoSendLaunchEvent = autoSendLaunchEvent;
    }

    public boolean isAutoSendLaunchEvent() {
        return autoSendLaunchEvent;
    }

    /** Whether each event is written to the log. */
    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    /** Whether play-session events are recorded (kept with the events). */
    public void setPlaySessionEnable(boolean playSessionEnable) {
        this.playSessionEnable = playSessionEnable;
    }

    public boolean isPlaySessionEnable() {
        return playSessionEnable;
    }

    /** Kept: this stand-in reads no device identifiers. */
    public void setEnableOAID(boolean enableOAID) {
        this.enableOAID = enableOAID;
    }
}
