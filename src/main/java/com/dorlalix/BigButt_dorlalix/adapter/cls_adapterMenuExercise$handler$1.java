package com.dorlalix.BigButt_dorlalix.adapter;

/**
 * Each tick advances five counters that wrap at 2, 4, 5, 8 and 10, e.g. pic_numfour runs
 * 0,1,2,3,0.
 */
class cls_adapterMenuExercise$handler$1
  implements Runnable
{
  int delayMillis;
  cls_adapterMenuExercise.handler owner;
  
  @Override
  public void run()
  {
    owner.adapter.pic_numfour += 1;
    owner.adapter.pic_num += 1;
    owner.adapter.pic_numfive += 1;
    owner.adapter.pic_numeight += 1;
    owner.adapter.pic_numten += 1;
    if (owner.adapter.pic_numfive == 5) {
      owner.adapter.pic_numfive = 0;
    }
    if (owner.adapter.pic_numeight == 8) {
      owner.adapter.pic_numeight = 0;
    }
    if (owner.adapter.pic_numten == 10) {
      owner.adapter.pic_numten = 0;
    }
    if (owner.adapter.pic_num == 2) {
      owner.adapter.pic_num = 0;
    }
    if (owner.adapter.pic_numfour == 4) {
      owner.adapter.pic_numfour = 0;
    }
    // Reposts itself, so it ticks every delayMillis until the callback is removed.
    owner.adapter.handler.postDelayed(this, this.delayMillis);
  }
}
