/*
 * Turns optional paging values and a user id into a query string; count decides whether paging is
 * sent.
 */
package com.pelvinia.liuda.model.mine;

import android.text.TextUtils;

import java.io.Serializable;

public class PersonalParam implements Serializable{

   public String count;
   public String pindex;
   public String userid;

   @Override
   public String toString() {
      // Example: with userid empty, count "10" and pindex "1" give "?pindex=1&count=10", while an
      // empty count gives "". A pindex is never sent without a count.
      if (TextUtils.isEmpty(userid)) {
         if (!TextUtils.isEmpty(count)) {
            return "?pindex=" + pindex + "&count=" + count;
         } else {
            return "";
         }
      }
      if (!TextUtils.isEmpty(count)){
         return "?pindex=" + pindex + "&count=" + count + "&userid=" + userid ;
      }else {
         // A user id without a count gives a query with no paging, such as "?userid=5".
         return "?userid=" + userid;
      }
   }
}
