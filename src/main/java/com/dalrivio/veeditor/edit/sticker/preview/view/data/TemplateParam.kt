package com.dalrivio.veeditor.edit.sticker.preview.view.data

/** Parameters of a text template sticker; the editor has no text templates, so none is ever given. */
class TemplateParam
