package com.gallafen.base.libbase.bean.evenbus;

/**
 * EventBus event: the recording state changed. It carries nothing.
 */
public class RecordStatus {
}
