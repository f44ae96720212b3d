/*
 * Copies launch extras from a PreviewActivity's intent into its duet fields when ARouter injects
 * it.
 */
package com.dalrivio.verecorder.record.demo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PreviewActivity substitute = (PreviewActivity)target;
    // A missing "isDuet" extra leaves the field's current value in place. The two path fields
    // become null when their extras are absent.
    substitute.isDuet = substitute.getIntent().getBooleanExtra("isDuet", substitute.isDuet);
    substitute.duetVideoPath = substitute.getIntent().getStringExtra("duetVideoPath");
    substitute.duetAudioPath = substitute.getIntent().getStringExtra("duetAudioPath");
  }
}
