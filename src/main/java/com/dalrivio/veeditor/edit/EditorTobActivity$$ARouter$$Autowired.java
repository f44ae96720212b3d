/*
 * Copies launch extras from the target activity's intent into its fields by matching key names;
 * the three string fields become null when their extra is absent.
 */
package com.dalrivio.veeditor.edit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditorTobActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditorTobActivity substitute = (EditorTobActivity)target;
    substitute.videoPath = substitute.getIntent().getStringExtra("videoPath");
    substitute.audioPath = substitute.getIntent().getStringExtra("audioPath");
    // The int reads pass the field's current value as the default, so a missing extra leaves it
    // unchanged.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.mediaType = substitute.getIntent().getIntExtra("mediaType", substitute.mediaType);
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
  }
}
