package com.vivounion.ic.channelreader;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Stand-in for vivo's channel reader library (not served): the channel is the APK's zip comment;
 * with no APK or no comment it is null.
 */
public final class ChannelReaderUtil {
    public static ChannelInfo readChannel(File apk, String packageName) {
        try (ZipFile zip = new ZipFile(apk)) {
            return new ChannelInfo(zip.getComment());
        } catch (IOException e) {
            return new ChannelInfo(null);
        }
    }

    public static final class ChannelInfo {
        private final String channel;

        ChannelInfo(String channel) {
            this.channel = channel;
        }

        public String getChannel() {
            return channel;
        }
    }
}
