/*
 * Holds one page of the case list as the parser builds it: the rows in list, plus total, along
 * with code and msg inherited from BaseBean. The presenter compares total with the pages it has
 * requested to decide whether more pages remain.
 */
package com.zx.eselected.client.cases.list;

import com.zx.eselected.client.common.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class CasesListBean extends BaseBean {

    public int total;
    /**
     * Defaults to an empty list, so a response with no rows leaves this empty rather than null.
     */
    public List<CaseItem> list = new ArrayList<>();

    public static class CaseItem{
      public String content;
      public String cover;
      public String createTime;
      public int designerId;
      /**
       * Null when the row has no designerInfo object; the adapter checks for that before reading
       * it.
       */
      public Designer designerInfo;
      public int factoryId;
      public Factory factoryInfo;
      public int id;
      public String title;

      public static class Designer{
          public int address;
          public int artworkCount;
          public int authStatus;
          public String avatar;
          public int customerCount;
          public double distance;
          public int fansCount;
          public int gender;
          public int id;
          public int likedCount;
          public double maxPrice;
          public int memberId;
          public double minPrice;
          public String nickname;
          public int online;
          public double score;
          public int subscribe;
          public int videoCount;
          public String workExperience;
          public int workMode;
          public String workYears;
      }
      public static class Factory{
          public String avatar;
          public int baseId;
          public int gender;
          public int id;
          public String imId;
          public String nickname;
          public int online;
          public int subscribe;
          public int type;
          public String uid;
      }
    }
}
