/*
 * The pay service's config answer, filled by Gson: res lists the configured channels, and each
 * channel carries its int type.
 */
package com.mob.paysdk.beans;

public class ConfigData extends ServerData {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private ChannelData[] channels;

        public ChannelData[] getChannels() {
            return channels;
        }
    }

    public static class ChannelData {
        private int type;

        public int getType() {
            return type;
        }
    }
}
