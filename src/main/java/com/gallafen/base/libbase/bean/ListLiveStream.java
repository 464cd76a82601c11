/*
 * Binds the two live stream links of a LIST reply, one for movie mode and one for photo mode; an
 * absent link stays null.
 */
package com.gallafen.base.libbase.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "LIST", strict = false)
public class ListLiveStream {
    @Element(name = "MovieLiveViewLink", required = false)
    public String MovieLiveViewLink;//录像状态下的视频流拉流链接
    @Element(name = "PhotoLiveViewLink", required = false)
    public String PhotoLiveViewLink;//拍照状态下的视频流拉流链接
}
