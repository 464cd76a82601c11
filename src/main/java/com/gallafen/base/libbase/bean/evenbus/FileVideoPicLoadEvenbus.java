package com.gallafen.base.libbase.bean.evenbus;

/**
 * EventBus event: file thumbnails were loaded. It carries nothing.
 */
public class FileVideoPicLoadEvenbus {
}
