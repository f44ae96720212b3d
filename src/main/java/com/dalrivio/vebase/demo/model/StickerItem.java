package com.dalrivio.vebase.demo.model;

/**
 * A sticker of a feature panel's sticker list. The cut panel only declares such a list; nothing
 * reads an entry yet.
 */
public class StickerItem {
}
