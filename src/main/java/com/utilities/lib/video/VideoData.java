/*
 * Holds what is needed to show one video: its type, an API key, and either an explicit video id or
 * a URL to read the id from. The no-argument and bitmask constructors fill in defaults: type
 * YouTube and every string null. EMPTY is one such instance, shared through getEmpty, and
 * VideoFragment compares against it by identity to mean "no video". validate must pass before a
 * YouTube player is set up. Instances are Serializable so they can be kept in fragment arguments.
 */
package com.utilities.lib.video;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class VideoData implements Serializable {
    private final VideoType type;
    private final String apiKey;
    private final String videoId;
    private final String url;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Mask 15 sets all four bits, so EMPTY is type YouTube with every string null; because equals
     * compares fields, any other all-default VideoData equals EMPTY while being a different
     * object.
     */
    private static final VideoData EMPTY = new VideoData((VideoType) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);

    public VideoData(VideoType type, String apiKey, String videoId, String url) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.type = type;
        this.apiKey = apiKey;
        this.videoId = videoId;
        this.url = url;
    }

    // Uses the default value for every parameter whose bit is set in mask.
    public VideoData(VideoType type, String apiKey, String videoId, String url, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets bits 2 and 4, so type and url are kept as passed while apiKey and
        // videoId become null.
        this((mask & 1) != 0 ? VideoType.YouTube : type,
                (mask & 2) != 0 ? (String) null : apiKey,
                (mask & 4) != 0 ? (String) null : videoId,
                (mask & 8) != 0 ? (String) null : url);
    }

    public VideoData() {
        this((VideoType) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

    public static final VideoData getEmpty() {
        return EMPTY;
    }

    public final VideoType getType() {
        return this.type;
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    /**
     * Prefers the explicit id; otherwise it parses the url and takes its v query parameter, so a
     * url whose query is v=abc yields abc. If neither gives an id, throwNpe raises a
     * NullPointerException, so a caller never receives null.
     */
    public final String getVideoId() {
        String id = this.videoId;
        if (id == null) {
            id = Uri.parse(this.url).getQueryParameter("v");
        }

        if (id == null) {
            Intrinsics.throwNpe();
        }

        return id;
    }

    /**
     * Throws a RuntimeException with the matching message when the key is null or empty, then
     * checks the id the same way; the id lookup itself can throw first, as getVideoId does when no
     * id can be found.
     */
    public final void validate() {
        Companion.checkNotEmpty(Companion, this.apiKey, "API Key Is Invalid.");
        Companion.checkNotEmpty(Companion, this.getVideoId(), "YouTube Video Id Is Invalid.");
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this != o) {
            compare:
            {
                if (o instanceof VideoData) {
                    VideoData other = (VideoData) o;
                    // Uses null-safe comparison on all four fields, so two separately built
                    // instances with the same values are equal.
                    if (Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual((Object) this.apiKey, (Object) other.apiKey)
                            && Intrinsics.areEqual((Object) this.videoId, (Object) other.videoId)
                            && Intrinsics.areEqual((Object) this.url, (Object) other.url)) {
                        result = true;
                        break compare;
                    }
                }

                result = false;
            }
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Combines the field hashes as ((type*31 + apiKey)*31 + videoId)*31 + url, using 0 for
        // each null field, so it agrees with the fields equals compares.
        VideoType typeValue = this.type;
        int emptyHash = 0;
        int hash;
        if (typeValue != null) {
            hash = typeValue.hashCode();
        } else {
            hash = 0;
        }

        int typeHash = hash * 31;
        String text = this.apiKey;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        text = this.videoId;
        int idHash;
        if (text != null) {
            idHash = text.hashCode();
        } else {
            idHash = 0;
        }

        int partial = (typeHash + hash) * 31;
        String urlText = this.url;
        hash = emptyHash;
        if (urlText != null) {
            hash = urlText.hashCode();
        }

        return (partial + idHash) * 31 + hash;
    }

    @Override
    public String toString() {
        return "VideoData(type=" + this.type + ", apiKey=" + this.apiKey + ", id=" + this.videoId + ", url=" + this.url + ")";
    }

    public static final class Companion {
        /**
         * Static entry point that forwards to the companion's private check.
         */
        public static final void checkNotEmpty(Companion companion, String value, String message) {
            companion.assertNotEmpty(value, message);
        }

        /**
         * Treats null and the zero-length string as empty; a string of spaces passes.
         */
        private final void assertNotEmpty(String value, String message) {
            boolean notEmpty = false;
            if (value != null && value.length() > 0) {
                notEmpty = true;
            }

            if (!notEmpty) {
                throw new RuntimeException(message);
            }
        }

        public final VideoData getEmpty() {
            return VideoData.EMPTY;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
