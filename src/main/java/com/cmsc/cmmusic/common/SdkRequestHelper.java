package com.cmsc.cmmusic.common;

import android.content.Context;
import android.util.Log;

import com.cmsc.cmmusic.common.data.AccountInfo;
import com.cmsc.cmmusic.common.data.BizInfo;
import com.cmsc.cmmusic.common.data.ClubUserInfo;
import com.cmsc.cmmusic.common.data.CrbtOpenCheckRsp;
import com.cmsc.cmmusic.common.data.DownloadResult;
import com.cmsc.cmmusic.common.data.GetUserInfoRsp;
import com.cmsc.cmmusic.common.data.LoginResult;
import com.cmsc.cmmusic.common.data.MVInfo;
import com.cmsc.cmmusic.common.data.MVMonthPolicy;
import com.cmsc.cmmusic.common.data.MVOrderInfo;
import com.cmsc.cmmusic.common.data.MemberOpenPolicy;
import com.cmsc.cmmusic.common.data.MusicInfo;
import com.cmsc.cmmusic.common.data.MusicInfoResult;
import com.cmsc.cmmusic.common.data.OrderPolicy;
import com.cmsc.cmmusic.common.data.OwnRingBackgroundMusicRsp;
import com.cmsc.cmmusic.common.data.OwnRingRsp;
import com.cmsc.cmmusic.common.data.PaymentUserInfo;
import com.cmsc.cmmusic.common.data.RegistResult;
import com.cmsc.cmmusic.common.data.RegistRsp;
import com.cmsc.cmmusic.common.data.Result;
import com.cmsc.cmmusic.common.data.ServiceExInfo;
import com.cmsc.cmmusic.common.data.SmsLoginAuthResult;
import com.cmsc.cmmusic.common.data.SongMonthInfo;
import com.cmsc.cmmusic.common.data.SongOpenPolicy;
import com.cmsc.cmmusic.common.data.SongRecommendContentIds;
import com.cmsc.cmmusic.common.data.SongRecommendResult;
import com.cmsc.cmmusic.common.data.TransferResult;
import com.cmsc.cmmusic.common.data.UserInfo;
import com.cmsc.cmmusic.init.GetAppInfoInterface;
import com.cmsc.cmmusic.init.InitCmmInterface;
import com.cmsc.cmmusic.init.NetMode;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

final class SdkRequestHelper
{
  static RegistResult parseRegistResult(InputStream in)
    throws IOException, XmlPullParserException
  {
    RegistResult localRegistResult = null;
    if (in != null)
    {
      localRegistResult = new RegistResult();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        for (int i = localXmlPullParser.getEventType(); 1 != i; i = localXmlPullParser.next())
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localRegistResult.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localRegistResult.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("identityID"))
            {
              localRegistResult.setIdentityID(localXmlPullParser.nextText());
            }
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localRegistResult;
  }

  //检查token是否存在
  static boolean checkToken(Context context)
  {
    return GetAppInfoInterface.isTokenExist(context);
  }

  static MemberOpenPolicy queryMemberOpenPolicy(Context context)
    throws IOException, XmlPullParserException
  {
    return parseMemberOpenPolicy(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/user/member/query", ""));
  }

  static String buildVibrateRingBody(String musicId)
  {
    return wrapRequestXml("<musicId>" + escapeXml(musicId) + "</musicId>" + "<resource>000018</resource>" + "<resource>999992</resource>");
  }

  static SongOpenPolicy querySongMonth(Context context)
    throws IOException, XmlPullParserException
  {
    return parseSongOpenPolicy(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/song/month/query", ""));
  }

  static String buildFullSongBody(String musicId)
  {
    return wrapRequestXml("<musicId>" + escapeXml(musicId) + "</musicId>" + "<resource>000009</resource>" + "<resource>020007</resource>" + "<resource>020022</resource>");
  }

  static MVMonthPolicy queryMvMonthPolicy(Context context, String[] serviceIds, boolean smsOrder)
    throws IOException, XmlPullParserException
  {
    MVMonthPolicy localMVMonthPolicy = new MVMonthPolicy();
    if (!NetMode.isConnected(context))
    {
      Log.d("getOrderPolicy", "not Connected");
      localMVMonthPolicy.setResCode("000000");
      localMVMonthPolicy.setOrderType(MVMonthPolicy.OrderType.sms);
    }
    else if (!"CMWAP".equals(NetMode.WIFIorMOBILE(context)) && !checkToken(context) && !InitCmmInterface.initCheck(context))
    {
      if (smsOrder)
      {
        localMVMonthPolicy.setResCode("000000");
        localMVMonthPolicy.setOrderType(MVMonthPolicy.OrderType.sms);
      }
      else
      {
        localMVMonthPolicy.setResCode("000000");
        localMVMonthPolicy.setOrderType(MVMonthPolicy.OrderType.verifyCode);
      }
    }
    else
    {
      Log.d("initCheck", "Connected by net");
      if (serviceIds != null)
      {
        StringBuilder localStringBuilder = new StringBuilder();
        int i = serviceIds.length;
        for (int j = 0; j < i; j++)
        {
          localStringBuilder.append("<serviceId>" + escapeXml(serviceIds[j]) + "</serviceId>");
        }
        localMVMonthPolicy = parseMvMonthPolicy(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/mv/query", wrapRequestXml(localStringBuilder.toString())));
        Log.d("getMvMonthPolicy", localMVMonthPolicy.toString());
        return localMVMonthPolicy;
      }
      localMVMonthPolicy = null;
    }
    return localMVMonthPolicy;
  }

  /**
   * 
   * @param context
   * @param id 不同的接口，它的含义不同 (例如，是音乐ID，彩铃ID，服务编码等)···
   * @param policyType 政策类型，见OrderPolicyType，不同的value有不同的调用接口。
   */
  private static OrderPolicy requestOrderPolicy(Context context, String id, OrderPolicy.OrderPolicyType policyType)
    throws IOException, XmlPullParserException
  {
    InputStream localInputStream = null;
    OrderPolicy localOrderPolicy = null;
    String strYYExml = wrapRequestXml(new StringBuilder("<musicId>").append(escapeXml(id)).append("</musicId>").toString());
    if (OrderPolicy.OrderPolicyType.vibrateRing == policyType)
      localInputStream = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/ring/policy", buildVibrateRingBody(id));
    else if (OrderPolicy.OrderPolicyType.fullSong == policyType)
      localInputStream = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/song/policy", buildFullSongBody(id));
    else if (OrderPolicy.OrderPolicyType.ringback == policyType)
      localInputStream = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/crbt/info", strYYExml);
    else if (OrderPolicy.OrderPolicyType.ringbackOpen == policyType)
      localInputStream = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/crbt/open/check", strYYExml);
    else if (OrderPolicy.OrderPolicyType.openMember == policyType)
      localInputStream = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/user/member/query", strYYExml);
    else if (OrderPolicy.OrderPolicyType.openSongMonth == policyType)
      localInputStream = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/song/month/query", strYYExml);
    else if (OrderPolicy.OrderPolicyType.openCPMonth == policyType)
      localInputStream = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/cp/query", wrapRequestXml(new StringBuilder("<serviceId>").append(escapeXml(id)).append("</serviceId>").toString()));
    else if (OrderPolicy.OrderPolicyType.cpFullSong == policyType)
      localInputStream = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/song/policy", buildFullSongBody(id));
    else if (OrderPolicy.OrderPolicyType.cpVibrateRing == policyType)
      localInputStream = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/ring/policy", buildVibrateRingBody(id));
    else if (OrderPolicy.OrderPolicyType.mvDownLoad == policyType)
      localInputStream = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/mv/policy",
                   wrapRequestXml(new StringBuilder("<mvId>").append(escapeXml(id)).append("</mvId>").append("<resource>050014</resource>").append("<resource>050013</resource>").toString()));

    if (localInputStream != null)
      localOrderPolicy = parseOrderPolicy(localInputStream);
    if (localInputStream != null)
      localOrderPolicy.setOrderType(OrderPolicy.OrderType.net);

    return localOrderPolicy;
  }

  static OrderPolicy getOrderPolicy(Context context, String id, OrderPolicy.OrderPolicyType policyType, boolean smsOrder)
    throws IOException, XmlPullParserException
  {
    OrderPolicy localOrderPolicy = new OrderPolicy();
    if (!NetMode.isConnected(context))
    {
      Log.d("getOrderPolicy", "not Connected");
      localOrderPolicy.setResCode("000000");
      localOrderPolicy.setOrderType(OrderPolicy.OrderType.sms);
    }
    else
    {
      if (("CMWAP".equals(NetMode.WIFIorMOBILE(context))) || (checkToken(context)) || (InitCmmInterface.initCheck(context)))
      {
        Log.d("initCheck", "Connected by net");
        localOrderPolicy = requestOrderPolicy(context, id, policyType);
      }
      else
      {
        if (smsOrder)
        {
          localOrderPolicy.setResCode("000000");
          localOrderPolicy.setOrderType(OrderPolicy.OrderType.sms);
        }
        else
        {
          localOrderPolicy.setResCode("000000");
          localOrderPolicy.setOrderType(OrderPolicy.OrderType.verifyCode);
        }
      }
    }
    return localOrderPolicy;
  }

  static String wrapRequestXml(String body)
  {
    return "<?xml version='1.0' encoding='UTF-8'?><request>" + body + "</request>";
  }

  private static String escapeXml(String text)
  {
    if (text == null)
      return null;
    StringBuilder localStringBuilder = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
      case '&':
        localStringBuilder.append("&amp;");
        break;
      case '<':
        localStringBuilder.append("&lt;");
        break;
      case '>':
        localStringBuilder.append("&gt;");
        break;
      case '"':
        localStringBuilder.append("&quot;");
        break;
      case '\'':
        localStringBuilder.append("&apos;");
        break;
      default:
        localStringBuilder.append(c);
        break;
      }
    }
    return localStringBuilder.toString();
  }

  static void orderDiyCrbt(Context paramContext, String paramString, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.pay(paramContext, "600900025000001597", null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/orderDiycrbt", wrapRequestXml(new StringBuilder("<crbtId>").append(escapeXml(paramString)).append("</crbtId>").toString())), paramCMMusicCallback);
  }

  private static String monthTypeToProductCode(String monthType)
  {
    String str = null;
    if ("3".equals(monthType))
      str = "600956020000006033";
    else if ("5".equals(monthType))
      str = "600956020000006035";
    return str;
  }

  static void orderDiyMonth(Context paramContext, String paramString, CMMusicCallback paramCMMusicCallback)
  {
    String str = MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/openOrderMonth", wrapRequestXml(new StringBuilder("<monthType>").append(escapeXml(paramString)).append("</monthType>").toString()));
    MiguSdkUtil.pay(paramContext, monthTypeToProductCode(paramString), null, str, paramCMMusicCallback);
  }

  static void orderCrbt(Context paramContext, String paramString1, String paramString2, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.pay(paramContext, paramString2, null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/crbt/order", wrapRequestXml(new StringBuilder("<musicId>").append(escapeXml(paramString1)).append("</musicId>").toString())), paramCMMusicCallback);
  }

  static void presentCrbt(Context paramContext, String paramString1, String paramString2, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.pay(paramContext, "600999025000002100", null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/crbt/present", wrapRequestXml(new StringBuilder("<receivemdn>").append(escapeXml(paramString1)).append("</receivemdn>").append("<musicId>").append(escapeXml(paramString2)).append("</musicId>").toString())), paramCMMusicCallback);
  }

  static void simpOrderCrbt(Context paramContext, String paramString1, String paramString2, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.pay(paramContext, paramString2, null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/crbt/simpOrder", wrapRequestXml(new StringBuilder("<musicId>").append(escapeXml(paramString1)).append("</musicId>").toString())), paramCMMusicCallback);
  }

  static void simpMemberOrder(Context paramContext, String paramString1, String paramString2, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.pay(paramContext, paramString2, null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/crbt/simpMemberOrder", wrapRequestXml(new StringBuilder("<musicId>").append(escapeXml(paramString1)).append("</musicId>").toString())), paramCMMusicCallback);
  }

  static SongRecommendResult parseSongRecommend(InputStream in)
    throws IOException, XmlPullParserException
  {
    SongRecommendResult localSongRecommendResult = null;
    ArrayList localArrayList = null;
    if (in != null)
    {
      localSongRecommendResult = new SongRecommendResult();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        int i = localXmlPullParser.getEventType();
        SongRecommendContentIds localSongRecommendContentIds = null;
        while (i != 1)
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localSongRecommendResult.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localSongRecommendResult.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("SongRecommendContentIds"))
            {
              localSongRecommendContentIds = new SongRecommendContentIds();
            }
            else if (str.equalsIgnoreCase("contentIds"))
            {
              localSongRecommendContentIds.setContentId(localXmlPullParser.nextText());
            }
            break;
          case 3:
            if (str.equalsIgnoreCase("SongRecommendContentIds"))
            {
              if (localArrayList == null)
              {
                localArrayList = new ArrayList();
                localSongRecommendResult.setSongRecommendContentIds(localArrayList);
              }
              localArrayList.add(localSongRecommendContentIds);
            }
            break;
          default:
            break;
          }
          i = localXmlPullParser.next();
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localSongRecommendResult;
  }

  static GetUserInfoRsp getUserInfo(Context context)
    throws IOException, XmlPullParserException
  {
    GetUserInfoRsp localGetUserInfoRsp = parseUserInfo(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/user/query", ""));
    Log.d("getUserInfo", localGetUserInfoRsp.toString());
    return localGetUserInfoRsp;
  }

  static DownloadResult parseDownloadResult(InputStream in)
    throws IOException, XmlPullParserException
  {
    DownloadResult localDownloadResult = new DownloadResult();
    if (in != null)
    {
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        for (int i = localXmlPullParser.getEventType(); i != 1; i = localXmlPullParser.next())
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localDownloadResult.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localDownloadResult.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("downUrl"))
            {
              localDownloadResult.setDownUrl(localXmlPullParser.nextText());
            }
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localDownloadResult;
  }

  static void downloadRing(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.payDownload(paramContext, paramString3, null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/ring/downlink", wrapRequestXml(new StringBuilder("<musicId>").append(escapeXml(paramString1)).append("</musicId>").append("<bizCode>").append(escapeXml(paramString2)).append("</bizCode>").append("<biztype>").append(escapeXml(paramString4)).append("</biztype>").append("<codeRate>").append(escapeXml(paramString5)).append("</codeRate>").toString())), paramCMMusicCallback);
  }

  static void downloadSong(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.payDownload(paramContext, paramString3, null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/song/downlink", wrapRequestXml(new StringBuilder("<musicId>").append(escapeXml(paramString1)).append("</musicId>").append("<bizCode>").append(escapeXml(paramString2)).append("</bizCode>").append("<biztype>").append(escapeXml(paramString4)).append("</biztype>").append("<codeRate>").append(escapeXml(paramString5)).append("</codeRate>").toString())), paramCMMusicCallback);
  }

  static void cpTimesDownload(Context paramContext, String paramString1, String paramString2, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.payDownload(paramContext, "600907002000068284", null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/cp/timesdownlink", wrapRequestXml(new StringBuilder("<musicId>").append(escapeXml(paramString1)).append("</musicId>").append("<codeRate>").append(escapeXml(paramString2)).append("</codeRate>").toString())), paramCMMusicCallback);
  }

  static void cpTimerDownload(Context paramContext, String paramString1, String paramString2, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.payDownload(paramContext, "600902000004940315", null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/cp/timerdownlink", wrapRequestXml(new StringBuilder("<musicId>").append(escapeXml(paramString1)).append("</musicId>").append("<codeRate>").append(escapeXml(paramString2)).append("</codeRate>").toString())), paramCMMusicCallback);
  }

  // 价格以分为单位，转换为“元”显示
  static String formatPrice(String price)
  {
    return "0".equals(price) ? "免费"
        : new StringBuilder(String.valueOf(Float.valueOf(Float.valueOf(price).floatValue() / 100.0F).toString())).append(" 元").toString();
  }

  static void openCp(Context paramContext, String paramString1, String paramString2, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.pay(paramContext, paramString1, null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/cp/open", wrapRequestXml(new StringBuilder("<serviceId>").append(escapeXml(paramString1)).append("</serviceId>").toString()), paramString2), paramCMMusicCallback);
  }

  static Result openSong(Context context, String type)
    throws IOException, XmlPullParserException
  {
    return parseResult(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/song/open", wrapRequestXml(new StringBuilder("<type>").append(escapeXml(type)).append("</type>").toString())));
  }

  static void openExclusive(Context paramContext, String paramString1, String paramString2, String paramString3, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.pay(paramContext, paramString2, null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/exclusive/open", wrapRequestXml(new StringBuilder("<serviceId>").append(escapeXml(paramString1)).append("</serviceId>").toString()), paramString3), paramCMMusicCallback);
  }

  static OwnRingRsp createOwnRing(Context context, String content, String bgMusic, String sex, String ringName)
    throws IOException, XmlPullParserException
  {
    OwnRingRsp localOwnRingRsp = parseOwnRingRsp(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/createRing", wrapRequestXml(new StringBuilder("<content>").append(URLEncoder.encode(content, "UTF-8")).append("</content>").append("<bgMusic>").append(escapeXml(bgMusic)).append("</bgMusic>").append("<sex>").append(escapeXml(sex)).append("</sex>").append("<ringName>").append(URLEncoder.encode(ringName, "utf-8")).append("</ringName>").toString())));
    Log.i("getOwnRingRsp", localOwnRingRsp.toString());
    return localOwnRingRsp;
  }

  static OwnRingRsp parseOwnRingRsp(InputStream in)
    throws IOException, XmlPullParserException
  {
    OwnRingRsp localOwnRingRsp = null;
    if (in != null)
    {
      localOwnRingRsp = new OwnRingRsp();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        for (int i = localXmlPullParser.getEventType(); 1 != i; i = localXmlPullParser.next())
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localOwnRingRsp.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localOwnRingRsp.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("crbtId"))
            {
              localOwnRingRsp.setCrbtId(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("listenUrl"))
            {
              localOwnRingRsp.setListenUrl(localXmlPullParser.nextText());
            }
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localOwnRingRsp;
  }

  static Result deletePersonRing(Context context, String crbtId)
    throws IOException, XmlPullParserException
  {
    Result localResult = parseResult(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/crbt/box/delete", wrapRequestXml(new StringBuilder("<crbtId>").append(escapeXml(crbtId)).append("</crbtId>").toString())));
    Log.d("deletePersonRing", localResult.toString());
    return localResult;
  }

  static void orderDiyRingMonth(Context paramContext, String paramString, CMMusicCallback paramCMMusicCallback)
  {
    String str = MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/orderMonth", wrapRequestXml(new StringBuilder("<monthType>").append(escapeXml(paramString)).append("</monthType>").toString()));
    MiguSdkUtil.pay(paramContext, monthTypeToProductCode(paramString), null, str, paramCMMusicCallback);
  }

  static Result cancelOwnRingMonth(Context context)
    throws IOException, XmlPullParserException
  {
    Result localResult = parseResult(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/cancelMonth", ""));
    Log.i("EnablerInterface_cancleOwnRingMonthresult", String.valueOf(localResult));
    return localResult;
  }

  static Result queryOwnRingMonth(Context context)
    throws IOException, XmlPullParserException
  {
    Result localResult = parseResult(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/queryMonth", ""));
    Log.i("EnablerInterface_getIsOwnRingOrderMonthUserData", String.valueOf(localResult));
    return localResult;
  }

  static OwnRingBackgroundMusicRsp getOwnRingBackgroundMusic(Context context, String bgId)
    throws IOException, XmlPullParserException
  {
    OwnRingBackgroundMusicRsp localOwnRingBackgroundMusicRsp = parseBackgroundMusic(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/bgMusic", wrapRequestXml(new StringBuilder("<bgId>").append(escapeXml(bgId)).append("</bgId>").toString())));
    Log.i("EnablerInterface_getOwnRingBackgroundMusicRsp", String.valueOf(localOwnRingBackgroundMusicRsp));
    return localOwnRingBackgroundMusicRsp;
  }

  static OwnRingRsp uploadOwnRing(Context context, File file, String ringName, int audioType)
    throws IOException, XmlPullParserException
  {
    JSONObject localJSONObject = new JSONObject();
    try
    {
      localJSONObject.put("audioType", audioType).put("ringName", ringName);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    OwnRingRsp localOwnRingRsp = parseOwnRingRsp(HttpHelper.uploadFile(context, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/upload?" + MiguSdkUtil.encodeBase64(localJSONObject.toString().getBytes()), file));
    Log.d("getOwnRingRsp", localOwnRingRsp.toString());
    return localOwnRingRsp;
  }

  static RegistRsp parseRegistRsp(InputStream in)
    throws IOException, XmlPullParserException
  {
    RegistRsp localRegistRsp = null;
    if (in != null)
    {
      localRegistRsp = new RegistRsp();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        for (int i = localXmlPullParser.getEventType(); 1 != i; i = localXmlPullParser.next())
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localRegistRsp.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localRegistRsp.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("isExistent"))
            {
              localRegistRsp.setIsExistent(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("isVerified"))
            {
              localRegistRsp.setIsVerified(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("registerMode"))
            {
              localRegistRsp.setRegisterMode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("mobile"))
            {
              localRegistRsp.setMobile(localXmlPullParser.nextText());
            }
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localRegistRsp;
  }

  static SmsLoginAuthResult smsLoginAuth(Context context, String msisdn, String smsCode)
    throws IOException, XmlPullParserException
  {
    SmsLoginAuthResult localSmsLoginAuthResult = parseSmsLoginAuth(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/crbt/smsLoginAuth", wrapRequestXml(new StringBuilder("<MSISDN>").append(escapeXml(msisdn)).append("</MSISDN>").append("<smsCode>").append(escapeXml(smsCode)).append("</smsCode>").toString())));
    Log.d("smsLoginAuth", localSmsLoginAuthResult.toString());
    return localSmsLoginAuthResult;
  }

  static Result getValidateCode(Context context, String msisdn)
    throws IOException, XmlPullParserException
  {
    Result localResult = parseResult(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/crbt/getValidateCode", wrapRequestXml(new StringBuilder("<MSISDN>").append(escapeXml(msisdn)).append("</MSISDN>").append("<validType>1</validType>").toString())));
    Log.d("getValidateCode", localResult.toString());
    return localResult;
  }

  static LoginResult parseLoginResult(InputStream in)
    throws IOException, XmlPullParserException
  {
    LoginResult localLoginResult = null;
    ArrayList localArrayList = null;
    if (in != null)
    {
      localLoginResult = new LoginResult();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        int i = localXmlPullParser.getEventType();
        AccountInfo localAccountInfo = null;
        PaymentUserInfo localPaymentUserInfo = null;
        while (i != 1)
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localLoginResult.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localLoginResult.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("AccountInfo"))
            {
              localAccountInfo = new AccountInfo();
            }
            else if (str.equalsIgnoreCase("accountName"))
            {
              localAccountInfo.setAccountName(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("accountType"))
            {
              localAccountInfo.setAccountType(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("verified"))
            {
              localAccountInfo.setVerified(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("createTime"))
            {
              if (localAccountInfo != null)
                localAccountInfo.setCreateTime(localXmlPullParser.nextText());
              else if (localPaymentUserInfo != null)
                localPaymentUserInfo.setCreateTime(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("updateTime"))
            {
              if (localAccountInfo != null)
                localAccountInfo.setUpdateTime(localXmlPullParser.nextText());
              else if (localPaymentUserInfo != null)
                localPaymentUserInfo.setUpdateTime(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("UserInfo"))
            {
              localPaymentUserInfo = new PaymentUserInfo();
            }
            else if (str.equalsIgnoreCase("identityID"))
            {
              localPaymentUserInfo.setIdentityID(localXmlPullParser.nextText());
            }
            break;
          case 3:
            if (str.equalsIgnoreCase("AccountInfo"))
            {
              if (localArrayList == null)
              {
                localArrayList = new ArrayList();
                localLoginResult.setAccountInfoList(localArrayList);
              }
              localArrayList.add(localAccountInfo);
            }
            else if (str.equalsIgnoreCase("UserInfo"))
            {
              localLoginResult.setUserInfo(localPaymentUserInfo);
            }
            break;
          default:
            break;
          }
          i = localXmlPullParser.next();
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localLoginResult;
  }

  static TransferResult parseTransferResult(InputStream in)
    throws IOException, XmlPullParserException
  {
    TransferResult localTransferResult = null;
    if (in != null)
    {
      localTransferResult = new TransferResult();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        for (int i = localXmlPullParser.getEventType(); i != 1; i = localXmlPullParser.next())
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localTransferResult.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localTransferResult.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("balance"))
            {
              localTransferResult.setBalance(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("tradeNum"))
            {
              localTransferResult.setTradeNum(localXmlPullParser.nextText());
            }
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localTransferResult;
  }

  static ServiceExInfo queryServiceEx(Context context, String contentId)
    throws IOException, XmlPullParserException
  {
    return parseServiceEx(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/cp/serviceEx", wrapRequestXml(new StringBuilder("<contentId>").append(escapeXml(contentId)).append("</contentId>").toString())));
  }

  private static ServiceExInfo parseServiceEx(InputStream in)
    throws IOException, XmlPullParserException
  {
    ServiceExInfo localServiceExInfo = null;
    if (in != null)
    {
      localServiceExInfo = new ServiceExInfo();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        Log.d("resultStream", in.toString());
        localXmlPullParser.setInput(in, "UTF-8");
        for (int i = localXmlPullParser.getEventType(); 1 != i; i = localXmlPullParser.next())
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("contentId"))
            {
              localServiceExInfo.setContentId(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("serviceId"))
            {
              localServiceExInfo.setServiceId(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("cpId"))
            {
              localServiceExInfo.setCpId(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("cpName"))
            {
              localServiceExInfo.setCpName(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("serviceName"))
            {
              localServiceExInfo.setServiceName(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("copyright_id"))
            {
              localServiceExInfo.setCopyright_id(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("prodType"))
            {
              localServiceExInfo.setProdType(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("channelSubName"))
            {
              localServiceExInfo.setChannelSubName(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("appName"))
            {
              localServiceExInfo.setAppName(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("phoneNum"))
            {
              localServiceExInfo.setPhoneNum(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("copyrightName"))
            {
              localServiceExInfo.setCopyrightName(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("price"))
            {
              localServiceExInfo.setPrice(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("noticeBefore"))
            {
              localServiceExInfo.setNoticeBefore(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("noticeAfter"))
            {
              localServiceExInfo.setNoticeAfter(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resCode"))
            {
              localServiceExInfo.setResCode(localXmlPullParser.nextText());
            }
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
      Log.d("serviceExInfo", localServiceExInfo.toString());
    }
    return localServiceExInfo;
  }

  static CrbtOpenCheckRsp checkCrbtOpen(Context context, String msisdn)
    throws IOException, XmlPullParserException
  {
    CrbtOpenCheckRsp localCrbtOpenCheckRsp = parseCrbtOpenCheck(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/crbt/open/check", wrapRequestXml(new StringBuilder("<MSISDN>").append(escapeXml(msisdn)).append("</MSISDN>").toString())));
    Log.d("crbtOpenCheck", localCrbtOpenCheckRsp.toString());
    return localCrbtOpenCheckRsp;
  }

  private static SongOpenPolicy parseSongOpenPolicy(InputStream in)
    throws IOException, XmlPullParserException
  {
    SongOpenPolicy localSongOpenPolicy = null;
    ArrayList localArrayList = null;
    if (in != null)
    {
      localSongOpenPolicy = new SongOpenPolicy();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        int i = localXmlPullParser.getEventType();
        SongMonthInfo localSongMonthInfo = null;
        while (i != 1)
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localSongOpenPolicy.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localSongOpenPolicy.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("mobile"))
            {
              localSongOpenPolicy.setMobile(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("SongMonthInfo"))
            {
              localSongMonthInfo = new SongMonthInfo();
            }
            else if (str.equalsIgnoreCase("type"))
            {
              localSongMonthInfo.setType(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("typeDesc"))
            {
              localSongMonthInfo.setTypeDesc(localXmlPullParser.nextText());
            }
            break;
          case 3:
            if (str.equalsIgnoreCase("SongMonthInfo"))
            {
              if (localArrayList == null)
              {
                localArrayList = new ArrayList();
                localSongOpenPolicy.setSongMonthInfos(localArrayList);
              }
              localArrayList.add(localSongMonthInfo);
            }
            break;
          default:
            break;
          }
          i = localXmlPullParser.next();
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localSongOpenPolicy;
  }

  private static OrderPolicy parseOrderPolicy(InputStream in)
    throws IOException, XmlPullParserException
  {
    OrderPolicy localOrderPolicy = null;
    ArrayList localArrayList = null;
    if (in != null)
    {
      localOrderPolicy = new OrderPolicy();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        int i = localXmlPullParser.getEventType();
        SongMonthInfo localSongMonthInfo = null;
        ClubUserInfo localClubUserInfo = null;
        MVInfo localMVInfo = null;
        MusicInfo localMusicInfo = null;
        BizInfo localBizInfo = null;
        ArrayList localArrayList1 = null;
        ArrayList localArrayList2 = null;
        while (i != 1)
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localOrderPolicy.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localOrderPolicy.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("mobile"))
            {
              localOrderPolicy.setMobile(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("BizInfo"))
            {
              localBizInfo = new BizInfo();
            }
            else if (str.equalsIgnoreCase("bizCode"))
            {
              localBizInfo.setBizCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("saleBizCode"))
            {
              localBizInfo.setSaleBizCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("bizType"))
            {
              localBizInfo.setBizType(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("originalPrice"))
            {
              localBizInfo.setOriginalPrice(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("salePrice"))
            {
              localBizInfo.setSalePrice(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("description"))
            {
              if (localBizInfo != null)
                localBizInfo.setDescription(localXmlPullParser.nextText());
              else
                localOrderPolicy.setOpenrbDescription(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resource"))
            {
              localBizInfo.setResource(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("MusicInfo"))
            {
              localMusicInfo = new MusicInfo();
            }
            else if (str.equalsIgnoreCase("songName"))
            {
              localMusicInfo.setSongName(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("singerName"))
            {
              if (localMusicInfo != null)
                localMusicInfo.setSingerName(localXmlPullParser.nextText());
              else if (localMVInfo != null)
                localMVInfo.setSingerName(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("price"))
            {
              if (localMusicInfo != null)
                localMusicInfo.setPrice(localXmlPullParser.nextText());
              else if (localMVInfo != null)
                localMVInfo.setPrice(localXmlPullParser.nextText());
              else
                localOrderPolicy.setOpenrbPrice(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("downUrl"))
            {
              localOrderPolicy.setDownUrl(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("downUrlL"))
            {
              localOrderPolicy.setDownUrlL(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("invalidDate"))
            {
              localOrderPolicy.setInvalidDate(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("restTimes"))
            {
              localOrderPolicy.setRestTimes(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("crbtValidity"))
            {
              localMusicInfo.setCrbtValidity(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("ClubUserInfo"))
            {
              localClubUserInfo = new ClubUserInfo();
            }
            else if (str.equalsIgnoreCase("memLevel"))
            {
              localClubUserInfo.setMemLevel(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("memDesc"))
            {
              localClubUserInfo.setMemDesc(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("SongMonthInfo"))
            {
              localSongMonthInfo = new SongMonthInfo();
            }
            else if (str.equalsIgnoreCase("type"))
            {
              localSongMonthInfo.setType(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("typeDesc"))
            {
              localSongMonthInfo.setTypeDesc(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("userMonType"))
            {
              localOrderPolicy.setMonthType(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("name"))
            {
              localOrderPolicy.setCpName(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("mvInfo"))
            {
              localMVInfo = new MVInfo();
            }
            else if (str.equalsIgnoreCase("mvName"))
            {
              localMVInfo.setMvName(localXmlPullParser.nextText());
            }
            break;
          case 3:
            if (str.equalsIgnoreCase("BizInfo"))
            {
              if (localArrayList1 == null)
              {
                localArrayList1 = new ArrayList();
                localOrderPolicy.setBizInfos(localArrayList1);
              }
              localArrayList1.add(localBizInfo);
            }
            else if (str.equalsIgnoreCase("ClubUserInfo"))
            {
              if (localArrayList2 == null)
              {
                localArrayList2 = new ArrayList();
                localOrderPolicy.setClubUserInfos(localArrayList2);
              }
              localArrayList2.add(localClubUserInfo);
            }
            else if (str.equalsIgnoreCase("SongMonthInfo"))
            {
              if (localArrayList == null)
              {
                localArrayList = new ArrayList();
                localOrderPolicy.setSongMonthInfos(localArrayList);
              }
              localArrayList.add(localSongMonthInfo);
            }
            else if (str.equalsIgnoreCase("MusicInfo"))
            {
              localOrderPolicy.setMusicInfo(localMusicInfo);
            }
            else if (str.equalsIgnoreCase("mvInfo"))
            {
              localOrderPolicy.setMvInfo(localMVInfo);
            }
            break;
          default:
            break;
          }
          i = localXmlPullParser.next();
        }
        Logger.i("TAG",
            "resCode:" + localOrderPolicy.getResCode() + "\n resMsg:" + localOrderPolicy.getResMsg() + "\n mobile:"
            + localOrderPolicy.getMobile() + "\n BizInfo:" + localBizInfo + "\nMusicInfo:" + localMusicInfo + "\ndownUrl:"
            + localOrderPolicy.getDownUrl() + "\ndownUrlL:" + localOrderPolicy.getDownUrlL() + "\n invalidDate:"
            + localOrderPolicy.getInvalidDate() + "\nmonthType:" + localOrderPolicy.getMonthType() + "\nMVInfo:"
            + localOrderPolicy.getMvInfo() + "userMonType:" + localOrderPolicy.getUserMonType());
        if (localArrayList1 != null && localArrayList1.size() > 0)
        {
          for (BizInfo localBizInfoItem : (ArrayList<BizInfo>) localArrayList1)
          {
            Logger.i("TAG", localBizInfoItem.toString());
          }
        }
        if (localMusicInfo != null)
          Logger.i("TAG", localMusicInfo.toString());
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localOrderPolicy;
  }

  public static MVMonthPolicy parseMvMonthPolicy(InputStream in)
    throws IOException, XmlPullParserException
  {
    MVMonthPolicy localMVMonthPolicy = null;
    ArrayList localArrayList = null;
    if (in != null)
    {
      localMVMonthPolicy = new MVMonthPolicy();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        int i = localXmlPullParser.getEventType();
        MVOrderInfo localMVOrderInfo = null;
        while (1 != i)
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localMVMonthPolicy.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localMVMonthPolicy.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("mobile"))
            {
              localMVMonthPolicy.setMobile(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("orderInfo"))
            {
              localMVOrderInfo = new MVOrderInfo();
            }
            else if (str.equalsIgnoreCase("serviceId"))
            {
              localMVOrderInfo.setServiceId(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("name"))
            {
              localMVOrderInfo.setName(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("type"))
            {
              localMVOrderInfo.setType(localXmlPullParser.nextText());
            }
            break;
          case 3:
            if (str.equalsIgnoreCase("orderInfo"))
            {
              if (localArrayList == null)
              {
                localArrayList = new ArrayList();
                localMVMonthPolicy.setmVOrderInfos(localArrayList);
              }
              localArrayList.add(localMVOrderInfo);
            }
            break;
          default:
            break;
          }
          i = localXmlPullParser.next();
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localMVMonthPolicy;
  }

  private static MemberOpenPolicy parseMemberOpenPolicy(InputStream in)
    throws IOException, XmlPullParserException
  {
    MemberOpenPolicy localMemberOpenPolicy = null;
    ArrayList localArrayList = null;
    if (in != null)
    {
      localMemberOpenPolicy = new MemberOpenPolicy();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        int i = localXmlPullParser.getEventType();
        ClubUserInfo localClubUserInfo = null;
        while (1 != i)
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localMemberOpenPolicy.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localMemberOpenPolicy.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("mobile"))
            {
              localMemberOpenPolicy.setMobile(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("ClubUserInfo"))
            {
              localClubUserInfo = new ClubUserInfo();
            }
            else if (str.equalsIgnoreCase("memLevel"))
            {
              localClubUserInfo.setMemLevel(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("memDesc"))
            {
              localClubUserInfo.setMemDesc(localXmlPullParser.nextText());
            }
            break;
          case 3:
            if (str.equalsIgnoreCase("ClubUserInfo"))
            {
              if (localArrayList == null)
              {
                localArrayList = new ArrayList();
                localMemberOpenPolicy.setClubUserInfos(localArrayList);
              }
              localArrayList.add(localClubUserInfo);
            }
            break;
          default:
            break;
          }
          i = localXmlPullParser.next();
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localMemberOpenPolicy;
  }

  private static CrbtOpenCheckRsp parseCrbtOpenCheck(InputStream in)
    throws IOException, XmlPullParserException
  {
    CrbtOpenCheckRsp localCrbtOpenCheckRsp = null;
    if (in != null)
    {
      localCrbtOpenCheckRsp = new CrbtOpenCheckRsp();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        for (int i = localXmlPullParser.getEventType(); 1 != i; i = localXmlPullParser.next())
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localCrbtOpenCheckRsp.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localCrbtOpenCheckRsp.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("price"))
            {
              localCrbtOpenCheckRsp.setPrice(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("description"))
            {
              localCrbtOpenCheckRsp.setDescription(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("mobile"))
            {
              localCrbtOpenCheckRsp.setMobile(localXmlPullParser.nextText());
            }
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localCrbtOpenCheckRsp;
  }

  private static SmsLoginAuthResult parseSmsLoginAuth(InputStream in)
    throws IOException, XmlPullParserException
  {
    SmsLoginAuthResult localSmsLoginAuthResult = null;
    if (in != null)
    {
      localSmsLoginAuthResult = new SmsLoginAuthResult();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        for (int i = localXmlPullParser.getEventType(); 1 != i; i = localXmlPullParser.next())
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localSmsLoginAuthResult.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localSmsLoginAuthResult.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("token"))
            {
              localSmsLoginAuthResult.setToken(localXmlPullParser.nextText());
            }
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localSmsLoginAuthResult;
  }

  static Result parseResult(InputStream in)
    throws IOException, XmlPullParserException
  {
    Result localResult = null;
    if (in != null)
    {
      localResult = new Result();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        for (int i = localXmlPullParser.getEventType(); 1 != i; i = localXmlPullParser.next())
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localResult.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localResult.setResMsg(localXmlPullParser.nextText());
            }
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localResult;
  }

  private static GetUserInfoRsp parseUserInfo(InputStream in)
    throws IOException, XmlPullParserException
  {
    GetUserInfoRsp localGetUserInfoRsp = null;
    if (in != null)
    {
      localGetUserInfoRsp = new GetUserInfoRsp();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        UserInfo localUserInfo = null;
        for (int i = localXmlPullParser.getEventType(); 1 != i; i = localXmlPullParser.next())
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localGetUserInfoRsp.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localGetUserInfoRsp.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("UserInfo"))
            {
              localUserInfo = new UserInfo();
            }
            else if (str.equalsIgnoreCase("uid"))
            {
              localUserInfo.setUid(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("username"))
            {
              localUserInfo.setUsername(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("memLevel"))
            {
              localUserInfo.setMemLevel(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("email"))
            {
              localUserInfo.setEmail(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("imageUrl"))
            {
              localUserInfo.setImageUrl(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("imageUrl2"))
            {
              localUserInfo.setImageUrl2(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("imageUrl3"))
            {
              localUserInfo.setImageUrl3(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("spaceUrl"))
            {
              localUserInfo.setSpaceUrl(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("mbUrl"))
            {
              localUserInfo.setMbUrl(localXmlPullParser.nextText());
            }
            break;
          case 3:
            if (str.equalsIgnoreCase("UserInfo"))
              localGetUserInfoRsp.setUserInfo(localUserInfo);
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localGetUserInfoRsp;
  }

  static MusicInfoResult parseMusicInfoResult(InputStream in)
    throws IOException, XmlPullParserException
  {
    MusicInfoResult localMusicInfoResult = null;
    if (in != null)
    {
      localMusicInfoResult = new MusicInfoResult();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        MusicInfo localMusicInfo = null;
        for (int i = localXmlPullParser.getEventType(); 1 != i; i = localXmlPullParser.next())
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localMusicInfoResult.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localMusicInfoResult.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("MusicInfo"))
            {
              localMusicInfo = new MusicInfo();
            }
            else if (str.equalsIgnoreCase("musicId"))
            {
              localMusicInfo.setMusicId(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("count"))
            {
              localMusicInfo.setCount(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("crbtValidity"))
            {
              localMusicInfo.setCrbtValidity(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("price"))
            {
              localMusicInfo.setPrice(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("songName"))
            {
              localMusicInfo.setSongName(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("singerName"))
            {
              localMusicInfo.setSingerName(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("singerId"))
            {
              localMusicInfo.setSingerId(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("ringValidity"))
            {
              localMusicInfo.setRingValidity(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("songValidity"))
            {
              localMusicInfo.setSongValidity(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("albumPicDir"))
            {
              localMusicInfo.setAlbumPicDir(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("singerPicDir"))
            {
              localMusicInfo.setSingerPicDir(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("crbtListenDir"))
            {
              localMusicInfo.setCrbtListenDir(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("ringListenDir"))
            {
              localMusicInfo.setRingListenDir(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("songListenDir"))
            {
              localMusicInfo.setSongListenDir(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("lrcDir"))
            {
              localMusicInfo.setLrcDir(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("hasDolby"))
            {
              localMusicInfo.setHasDolby(localXmlPullParser.nextText());
            }
            break;
          case 3:
            if (str.equalsIgnoreCase("MusicInfo"))
              localMusicInfoResult.setMusicInfo(localMusicInfo);
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localMusicInfoResult;
  }

  private static OwnRingBackgroundMusicRsp parseBackgroundMusic(InputStream in)
    throws IOException, XmlPullParserException
  {
    OwnRingBackgroundMusicRsp localOwnRingBackgroundMusicRsp = null;
    if (in != null)
    {
      localOwnRingBackgroundMusicRsp = new OwnRingBackgroundMusicRsp();
      try
      {
        XmlPullParser localXmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
        localXmlPullParser.setInput(in, "UTF-8");
        for (int i = localXmlPullParser.getEventType(); 1 != i; i = localXmlPullParser.next())
        {
          String str = localXmlPullParser.getName();
          switch (i)
          {
          case 2:
            if (str.equalsIgnoreCase("resCode"))
            {
              localOwnRingBackgroundMusicRsp.setResCode(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              localOwnRingBackgroundMusicRsp.setResMsg(localXmlPullParser.nextText());
            }
            else if (str.equalsIgnoreCase("musicUrl"))
            {
              localOwnRingBackgroundMusicRsp.setmusicUrl(localXmlPullParser.nextText());
            }
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
    }
    return localOwnRingBackgroundMusicRsp;
  }
}
