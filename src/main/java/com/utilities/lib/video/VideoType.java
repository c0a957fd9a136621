/*
 * Kinds of video source a VideoData can name; VideoFragment sets up a player only for YouTube and
 * throws for DirectLink.
 */
package com.utilities.lib.video;

import java.io.Serializable;

public enum VideoType implements Serializable {
    YouTube,
    DirectLink
}
