package com.dorlalix.BigButt_dorlalix.adapter;

/**
 * Same cycle as the first runnable, but on the underscore counters and handler2.
 */
class cls_adapterMenuExercise$handler_second$1
  implements Runnable
{
  int delayMillis;
  cls_adapterMenuExercise.handler_second owner;
  
  @Override
  public void run()
  {
    // Any exception is swallowed before the repost runs, so one failure ends the cycle for good.
    try
    {
      owner.adapter._pic_numfour += 1;
      owner.adapter._pic_num += 1;
      owner.adapter._pic_numfive += 1;
      owner.adapter._pic_numeight += 1;
      owner.adapter._pic_numten += 1;
      if (owner.adapter._pic_numfive == 5) {
        owner.adapter._pic_numfive = 0;
      }
      if (owner.adapter._pic_numeight == 8) {
        owner.adapter._pic_numeight = 0;
      }
      if (owner.adapter._pic_numten == 10) {
        owner.adapter._pic_numten = 0;
      }
      if (owner.adapter._pic_num == 2) {
        owner.adapter._pic_num = 0;
      }
      if (owner.adapter._pic_numfour == 4) {
        owner.adapter._pic_numfour = 0;
      }
      owner.adapter.handler2.
        postDelayed(this, this.delayMillis);
    }
    catch (Exception localException) {}
  }
}
