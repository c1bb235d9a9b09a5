/*
 * Builds XML request bodies for a music-service server, sends them with HttpHelper.postForStream
 * or hands them to the pay helpers, and turns the XML replies into data objects. Each query method
 * posts a body and passes the returned stream straight to a matching parse method. That parse
 * method reads the stream with an XmlPullParser, fills a result object from tags matched
 * case-insensitively, and closes the stream. Order and download methods return nothing: they pack
 * the request with buildCpparam and pass it, with a product code and the caller's callback, to pay
 * or payDownload. getOrderPolicy and queryMvMonthPolicy first check connectivity, token and init
 * state, and may answer locally with an sms or verifyCode order type instead of asking the server.
 */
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

/**
 * Has no fields, so every call works only from its arguments and the Context, and calls share no
 * state with each other.
 */
final class SdkRequestHelper
{
  /**
   * Reads resCode, resMsg and identityID from a registration reply. A null stream returns null;
   * otherwise a RegistResult is returned in which fields whose tags are absent are simply not set.
   */
  static RegistResult parseRegistResult(InputStream in)
    throws IOException, XmlPullParserException
  {
    RegistResult result = null;
    if (in != null)
    {
      result = new RegistResult();
      try
      {
        // A fresh parser is made for each call. The encoding is given explicitly as UTF-8 instead
        // of being detected from the XML prolog.
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        // The loop runs until END_DOCUMENT. nextText leaves the parser on the element's END_TAG,
        // so the next() in the update step moves past it and leaf end tags never reach the switch.
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next())
        {
          // getName is null for text and document events, but it is only dereferenced inside the
          // START_TAG case, where the parser reports the element name.
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            // Tag names match regardless of case. If a tag repeats, the later value overwrites the
            // earlier one, so the last occurrence wins.
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("identityID"))
            {
              result.setIdentityID(parser.nextText());
            }
            break;
          default:
            break;
          }
        }
      }
      finally
      {
        // Closing in finally releases the stream whether parsing ends normally or throws. A
        // failure during close is swallowed, so it neither replaces a parse exception nor discards
        // a finished result.
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  //检查token是否存在
  static boolean checkToken(Context context)
  {
    return GetAppInfoInterface.isTokenExist(context);
  }

  /**
   * Posts an empty string as the body rather than a wrapped request element, and hands the reply
   * stream to parseMemberOpenPolicy, which returns null if the stream is null.
   */
  static MemberOpenPolicy queryMemberOpenPolicy(Context context)
    throws IOException, XmlPullParserException
  {
    return parseMemberOpenPolicy(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/user/member/query", ""));
  }

  /**
   * Builds the body for ring policy lookups: the escaped musicId followed by two fixed resource
   * elements, in this order. requestOrderPolicy uses it for both vibrateRing and cpVibrateRing.
   * Example: musicId a&b gives <musicId>a&amp;b</musicId>, then the two resource tags, all inside
   * the request wrapper.
   */
  static String buildVibrateRingBody(String musicId)
  {
    return wrapRequestXml("<musicId>" + escapeXml(musicId) + "</musicId>" + "<resource>000018</resource>" + "<resource>999992</resource>");
  }

  /**
   * Follows the same empty-body pattern as queryMemberOpenPolicy, but the reply goes to
   * parseSongOpenPolicy, which collects SongMonthInfo entries.
   */
  static SongOpenPolicy querySongMonth(Context context)
    throws IOException, XmlPullParserException
  {
    return parseSongOpenPolicy(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/song/month/query", ""));
  }

  /**
   * Works like buildVibrateRingBody but adds three fixed resource elements. It is shared by the
   * fullSong and cpFullSong lookups, so changing it changes both.
   */
  static String buildFullSongBody(String musicId)
  {
    return wrapRequestXml("<musicId>" + escapeXml(musicId) + "</musicId>" + "<resource>000009</resource>" + "<resource>020007</resource>" + "<resource>020022</resource>");
  }

  /**
   * Decides how an MV monthly order should proceed. Offline, it answers locally with resCode
   * "000000" and sms. Online, if the network mode is not "CMWAP", no token is stored and initCheck
   * fails, it answers locally with sms or verifyCode, depending on smsOrder. Otherwise it asks the
   * server, sending one serviceId element per id; a null serviceIds array on that path yields
   * null.
   */
  static MVMonthPolicy queryMvMonthPolicy(Context context, String[] serviceIds, boolean smsOrder)
    throws IOException, XmlPullParserException
  {
    MVMonthPolicy result = new MVMonthPolicy();
    // Checked first, so no network-mode, token or init lookup happens when there is no connection
    // at all.
    if (!NetMode.isConnected(context))
    {
      Log.d("getOrderPolicy", "not Connected");
      result.setResCode("000000");
      result.setOrderType(MVMonthPolicy.OrderType.sms);
    }
    else if (!"CMWAP".equals(NetMode.WIFIorMOBILE(context)) && !checkToken(context) && !InitCmmInterface.initCheck(context))
    {
      // Reached only when none of the three conditions for asking the server holds. Both branches
      // report resCode "000000" although no request was sent; smsOrder alone picks the order type.
      if (smsOrder)
      {
        result.setResCode("000000");
        result.setOrderType(MVMonthPolicy.OrderType.sms);
      }
      else
      {
        result.setResCode("000000");
        result.setOrderType(MVMonthPolicy.OrderType.verifyCode);
      }
    }
    else
    {
      Log.d("initCheck", "Connected by net");
      if (serviceIds != null)
      {
        // Each id is XML-escaped and wrapped in its own serviceId element. An empty array still
        // posts the wrapper with an empty request element.
        StringBuilder sb = new StringBuilder();
        int i = serviceIds.length;
        for (int j = 0; j < i; j++)
        {
          sb.append("<serviceId>" + escapeXml(serviceIds[j]) + "</serviceId>");
        }
        // The locally built object is discarded here. The parsed object carries only what the
        // reply contained, and no order type is assigned on this path.
        result = parseMvMonthPolicy(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/mv/query", wrapRequestXml(sb.toString())));
        Log.d("getMvMonthPolicy", result.toString());
        return result;
      }
      // Online with a null serviceIds array, nothing is sent and the caller gets null.
      result = null;
    }
    return result;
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
    InputStream in = null;
    OrderPolicy result = null;
    // Built on every call, although only the ringback, ringbackOpen, openMember and openSongMonth
    // branches post it; the other types build their own bodies.
    String musicIdXml = wrapRequestXml(new StringBuilder("<musicId>").append(escapeXml(id)).append("</musicId>").toString());
    // Each policy type picks one endpoint and one body. cpFullSong and cpVibrateRing reuse the
    // fullSong and vibrateRing requests unchanged. openMember and openSongMonth hit the same
    // endpoints as queryMemberOpenPolicy and querySongMonth, but send a musicId and parse the
    // reply as an OrderPolicy. openCPMonth sends the id as a serviceId, and mvDownLoad sends it as
    // an mvId with two fixed resource elements. A type with no branch here leaves the stream null.
    if (OrderPolicy.OrderPolicyType.vibrateRing == policyType)
      in = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/ring/policy", buildVibrateRingBody(id));
    else if (OrderPolicy.OrderPolicyType.fullSong == policyType)
      in = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/song/policy", buildFullSongBody(id));
    else if (OrderPolicy.OrderPolicyType.ringback == policyType)
      in = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/crbt/info", musicIdXml);
    else if (OrderPolicy.OrderPolicyType.ringbackOpen == policyType)
      in = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/crbt/open/check", musicIdXml);
    else if (OrderPolicy.OrderPolicyType.openMember == policyType)
      in = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/user/member/query", musicIdXml);
    else if (OrderPolicy.OrderPolicyType.openSongMonth == policyType)
      in = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/song/month/query", musicIdXml);
    else if (OrderPolicy.OrderPolicyType.openCPMonth == policyType)
      in = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/cp/query", wrapRequestXml(new StringBuilder("<serviceId>").append(escapeXml(id)).append("</serviceId>").toString()));
    else if (OrderPolicy.OrderPolicyType.cpFullSong == policyType)
      in = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/song/policy", buildFullSongBody(id));
    else if (OrderPolicy.OrderPolicyType.cpVibrateRing == policyType)
      in = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/ring/policy", buildVibrateRingBody(id));
    else if (OrderPolicy.OrderPolicyType.mvDownLoad == policyType)
      in = HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/mv/policy",
                   wrapRequestXml(new StringBuilder("<mvId>").append(escapeXml(id)).append("</mvId>").append("<resource>050014</resource>").append("<resource>050013</resource>").toString()));

    // parseOrderPolicy returns a non-null object for any non-null stream, which is why the next
    // check can mark the result without testing it for null. A null stream leaves the result null.
    if (in != null)
      result = parseOrderPolicy(in);
    // Only answers that came from the server get OrderType.net, which tells them apart from the
    // sms and verifyCode results that getOrderPolicy builds locally.
    if (in != null)
      result.setOrderType(OrderPolicy.OrderType.net);

    return result;
  }

  /**
   * Entry point for order policy lookups. Offline, it returns a local sms answer. Online, the
   * server is asked if the network mode is "CMWAP", a token exists, or initCheck passes; these are
   * checked in that order and short-circuit, so later checks are skipped once one holds. Otherwise
   * smsOrder chooses a local sms or verifyCode answer. Local answers carry resCode "000000".
   */
  static OrderPolicy getOrderPolicy(Context context, String id, OrderPolicy.OrderPolicyType policyType, boolean smsOrder)
    throws IOException, XmlPullParserException
  {
    OrderPolicy result = new OrderPolicy();
    if (!NetMode.isConnected(context))
    {
      Log.d("getOrderPolicy", "not Connected");
      result.setResCode("000000");
      result.setOrderType(OrderPolicy.OrderType.sms);
    }
    else
    {
      if (("CMWAP".equals(NetMode.WIFIorMOBILE(context))) || (checkToken(context)) || (InitCmmInterface.initCheck(context)))
      {
        Log.d("initCheck", "Connected by net");
        // The freshly built result is replaced. requestOrderPolicy returns null for a null stream
        // or an unlisted policy type, and that null is passed on to the caller.
        result = requestOrderPolicy(context, id, policyType);
      }
      else
      {
        // smsOrder matters only on this local path; the network path ignores it.
        if (smsOrder)
        {
          result.setResCode("000000");
          result.setOrderType(OrderPolicy.OrderType.sms);
        }
        else
        {
          result.setResCode("000000");
          result.setOrderType(OrderPolicy.OrderType.verifyCode);
        }
      }
    }
    return result;
  }

  /**
   * Adds the XML prolog and the request root around a body that is inserted verbatim, so callers
   * must escape values before building the body. Example: <type>1</type> becomes the prolog
   * followed by <request><type>1</type></request>.
   */
  static String wrapRequestXml(String body)
  {
    return "<?xml version='1.0' encoding='UTF-8'?><request>" + body + "</request>";
  }

  /**
   * Replaces the five XML-special characters with entity references, one character at a time, so a
   * value containing markup characters stays text inside its element. Example: Tom's <b> becomes
   * Tom&apos;s &lt;b&gt;. A null input returns null, which the concatenating callers then render
   * as the text null.
   */
  private static String escapeXml(String text)
  {
    if (text == null)
      return null;
    // The capacity starts at the input length. Each replaced character adds up to five extra
    // characters, and the builder grows as needed.
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      switch (c)
      {
      case '&':
        sb.append("&amp;");
        break;
      case '<':
        sb.append("&lt;");
        break;
      case '>':
        sb.append("&gt;");
        break;
      case '"':
        sb.append("&quot;");
        break;
      case '\'':
        sb.append("&apos;");
        break;
      default:
        sb.append(c);
        break;
      }
    }
    return sb.toString();
  }

  /**
   * Orders a DIY ringback tone. The escaped crbtId goes into a request for the order endpoint,
   * buildCpparam packs it with that endpoint, and pay runs with a fixed product code, a null
   * second argument and the caller's callback, which receives the outcome.
   */
  static void orderDiyCrbt(Context paramContext, String paramString, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.pay(paramContext, "600900025000001597", null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/orderDiycrbt", wrapRequestXml(new StringBuilder("<crbtId>").append(escapeXml(paramString)).append("</crbtId>").toString())), paramCMMusicCallback);
  }

  /**
   * Maps the month type "3" or "5" to a fixed product code. Any other value, including null, gives
   * null, which orderDiyMonth and orderDiyRingMonth pass to pay unchanged.
   */
  private static String monthTypeToProductCode(String monthType)
  {
    String str = null;
    if ("3".equals(monthType))
      str = "600956020000006033";
    else if ("5".equals(monthType))
      str = "600956020000006035";
    return str;
  }

  /**
   * The same monthType string goes into the request body and also selects the product code, so the
   * two always come from one value.
   */
  static void orderDiyMonth(Context paramContext, String paramString, CMMusicCallback paramCMMusicCallback)
  {
    String str = MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/openOrderMonth", wrapRequestXml(new StringBuilder("<monthType>").append(escapeXml(paramString)).append("</monthType>").toString()));
    MiguSdkUtil.pay(paramContext, monthTypeToProductCode(paramString), null, str, paramCMMusicCallback);
  }

  /**
   * paramString1 is the musicId sent in the body, and paramString2 is passed to pay as the product
   * code. simpOrderCrbt and simpMemberOrder use their arguments in the same roles and differ only
   * in endpoint.
   */
  static void orderCrbt(Context paramContext, String paramString1, String paramString2, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.pay(paramContext, paramString2, null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/crbt/order", wrapRequestXml(new StringBuilder("<musicId>").append(escapeXml(paramString1)).append("</musicId>").toString())), paramCMMusicCallback);
  }

  /**
   * Presents a ringback tone to another number. paramString1 becomes receivemdn and paramString2
   * becomes musicId, in that element order, and pay uses a fixed product code instead of one
   * supplied by the caller.
   */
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

  /**
   * Collects SongRecommendContentIds blocks into a list. A new holder is made at each opening tag
   * and added at its closing tag. The list is created and attached to the result at the first
   * closing tag, so a reply without such blocks leaves the result's list unset rather than empty.
   */
  static SongRecommendResult parseSongRecommend(InputStream in)
    throws IOException, XmlPullParserException
  {
    SongRecommendResult result = null;
    ArrayList<SongRecommendContentIds> contentIdsList = null;
    if (in != null)
    {
      result = new SongRecommendResult();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        int eventType = parser.getEventType();
        SongRecommendContentIds contentIds = null;
        // Unlike the for-loop parsers, this one calls next() explicitly at the end of each pass;
        // the order of events handled is the same.
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("SongRecommendContentIds"))
            {
              contentIds = new SongRecommendContentIds();
            }
            else if (str.equalsIgnoreCase("contentIds"))
            {
              // Writes to the current block's holder, so a contentIds tag must appear inside a
              // SongRecommendContentIds block. Only one value is kept per block; a second
              // contentIds overwrites the first.
              contentIds.setContentId(parser.nextText());
            }
            break;
          case XmlPullParser.END_TAG:
            if (str.equalsIgnoreCase("SongRecommendContentIds"))
            {
              if (contentIdsList == null)
              {
                contentIdsList = new ArrayList<>();
                result.setSongRecommendContentIds(contentIdsList);
              }
              contentIdsList.add(contentIds);
            }
            break;
          default:
            break;
          }
          eventType = parser.next();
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  /**
   * Sends an empty-body query for the current user's profile, which parseUserInfo reads; the
   * result is logged before it is returned.
   */
  static GetUserInfoRsp getUserInfo(Context context)
    throws IOException, XmlPullParserException
  {
    GetUserInfoRsp result = parseUserInfo(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/user/query", ""));
    Log.d("getUserInfo", result.toString());
    return result;
  }

  static DownloadResult parseDownloadResult(InputStream in)
    throws IOException, XmlPullParserException
  {
    // Unlike the other parsers, this one creates the result before the null check. A null stream
    // therefore yields an empty DownloadResult rather than null; otherwise resCode, resMsg and
    // downUrl are read.
    DownloadResult result = new DownloadResult();
    if (in != null)
    {
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("downUrl"))
            {
              result.setDownUrl(parser.nextText());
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  /**
   * paramString1 (musicId), paramString2 (bizCode), paramString4 (biztype) and paramString5
   * (codeRate) go into the body in that element order. paramString3 is the product code for
   * payDownload. downloadSong uses the same roles against the song endpoint.
   */
  static void downloadRing(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.payDownload(paramContext, paramString3, null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/ring/downlink", wrapRequestXml(new StringBuilder("<musicId>").append(escapeXml(paramString1)).append("</musicId>").append("<bizCode>").append(escapeXml(paramString2)).append("</bizCode>").append("<biztype>").append(escapeXml(paramString4)).append("</biztype>").append("<codeRate>").append(escapeXml(paramString5)).append("</codeRate>").toString())), paramCMMusicCallback);
  }

  static void downloadSong(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.payDownload(paramContext, paramString3, null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/song/downlink", wrapRequestXml(new StringBuilder("<musicId>").append(escapeXml(paramString1)).append("</musicId>").append("<bizCode>").append(escapeXml(paramString2)).append("</bizCode>").append("<biztype>").append(escapeXml(paramString4)).append("</biztype>").append("<codeRate>").append(escapeXml(paramString5)).append("</codeRate>").toString())), paramCMMusicCallback);
  }

  /**
   * Uses a fixed product code and a body of musicId followed by codeRate. cpTimerDownload builds
   * the same body for a different endpoint and product code.
   */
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
    // Only the exact string "0" prints the free label. Anything else is divided by 100 as a float
    // and printed in Float's default format with the yuan suffix. Example: "1500" gives 15.0 元,
    // "5" gives 0.05 元, and "0.0" fails the equality test, so it gives 0.0 元. Non-numeric text
    // makes parseFloat throw NumberFormatException.
    return "0".equals(price) ? "免费"
        : Float.parseFloat(price) / 100.0F + " 元";
  }

  /**
   * paramString1 is used twice: as the product code given to pay and as the serviceId in the body.
   * paramString2 is passed to buildCpparam as an extra argument after the body.
   */
  static void openCp(Context paramContext, String paramString1, String paramString2, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.pay(paramContext, paramString1, null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/cp/open", wrapRequestXml(new StringBuilder("<serviceId>").append(escapeXml(paramString1)).append("</serviceId>").toString()), paramString2), paramCMMusicCallback);
  }

  static Result openSong(Context context, String type)
    throws IOException, XmlPullParserException
  {
    // Posts the escaped type value and returns the plain resCode/resMsg Result, or null if the
    // reply stream is null.
    return parseResult(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/song/open", wrapRequestXml(new StringBuilder("<type>").append(escapeXml(type)).append("</type>").toString())));
  }

  /**
   * paramString1 is the serviceId in the body, paramString2 the product code for pay, and
   * paramString3 the extra buildCpparam argument. This matches openCp's layout but keeps the two
   * identifiers separate.
   */
  static void openExclusive(Context paramContext, String paramString1, String paramString2, String paramString3, CMMusicCallback paramCMMusicCallback)
  {
    MiguSdkUtil.pay(paramContext, paramString2, null, MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/exclusive/open", wrapRequestXml(new StringBuilder("<serviceId>").append(escapeXml(paramString1)).append("</serviceId>").toString()), paramString3), paramCMMusicCallback);
  }

  static OwnRingRsp createOwnRing(Context context, String content, String bgMusic, String sex, String ringName)
    throws IOException, XmlPullParserException
  {
    // content and ringName are URL-encoded as UTF-8 rather than XML-escaped; URLEncoder's output
    // holds only letters, digits and the characters . - * _ + %, so it cannot contain markup.
    // Example: the ringName my ring is sent as my+ring. bgMusic and sex are XML-escaped as usual.
    // A null content or ringName makes URLEncoder throw.
    OwnRingRsp result = parseOwnRingRsp(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/createRing", wrapRequestXml(new StringBuilder("<content>").append(URLEncoder.encode(content, "UTF-8")).append("</content>").append("<bgMusic>").append(escapeXml(bgMusic)).append("</bgMusic>").append("<sex>").append(escapeXml(sex)).append("</sex>").append("<ringName>").append(URLEncoder.encode(ringName, "utf-8")).append("</ringName>").toString())));
    Log.i("getOwnRingRsp", result.toString());
    return result;
  }

  /**
   * Reads resCode, resMsg, crbtId and listenUrl. It is shared by createOwnRing and uploadOwnRing,
   * whose replies use the same tags.
   */
  static OwnRingRsp parseOwnRingRsp(InputStream in)
    throws IOException, XmlPullParserException
  {
    OwnRingRsp result = null;
    if (in != null)
    {
      result = new OwnRingRsp();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next())
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("crbtId"))
            {
              result.setCrbtId(parser.nextText());
            }
            else if (str.equalsIgnoreCase("listenUrl"))
            {
              result.setListenUrl(parser.nextText());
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  static Result deletePersonRing(Context context, String crbtId)
    throws IOException, XmlPullParserException
  {
    // Removes a ring identified by its escaped crbtId and returns the bare resCode/resMsg Result.
    Result result = parseResult(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/crbt/box/delete", wrapRequestXml(new StringBuilder("<crbtId>").append(escapeXml(crbtId)).append("</crbtId>").toString())));
    Log.d("deletePersonRing", result.toString());
    return result;
  }

  static void orderDiyRingMonth(Context paramContext, String paramString, CMMusicCallback paramCMMusicCallback)
  {
    // Follows the same flow as orderDiyMonth but posts to the monthly order endpoint. A monthType
    // other than "3" or "5" reaches pay with a null product code.
    String str = MiguSdkUtil.buildCpparam(paramContext, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/orderMonth", wrapRequestXml(new StringBuilder("<monthType>").append(escapeXml(paramString)).append("</monthType>").toString()));
    MiguSdkUtil.pay(paramContext, monthTypeToProductCode(paramString), null, str, paramCMMusicCallback);
  }

  static Result cancelOwnRingMonth(Context context)
    throws IOException, XmlPullParserException
  {
    // Sends an empty-body request. The log uses String.valueOf, so a null result prints as null
    // instead of throwing.
    Result result = parseResult(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/cancelMonth", ""));
    Log.i("EnablerInterface_cancleOwnRingMonthresult", String.valueOf(result));
    return result;
  }

  static Result queryOwnRingMonth(Context context)
    throws IOException, XmlPullParserException
  {
    // Works like cancelOwnRingMonth, but queries the monthly status instead of cancelling it; only
    // resCode and resMsg are kept.
    Result result = parseResult(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/queryMonth", ""));
    Log.i("EnablerInterface_getIsOwnRingOrderMonthUserData", String.valueOf(result));
    return result;
  }

  static OwnRingBackgroundMusicRsp getOwnRingBackgroundMusic(Context context, String bgId)
    throws IOException, XmlPullParserException
  {
    // Looks up one background track by bgId. parseBackgroundMusic keeps only resCode, resMsg and
    // musicUrl.
    OwnRingBackgroundMusicRsp result = parseBackgroundMusic(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/bgMusic", wrapRequestXml(new StringBuilder("<bgId>").append(escapeXml(bgId)).append("</bgId>").toString())));
    Log.i("EnablerInterface_getOwnRingBackgroundMusicRsp", String.valueOf(result));
    return result;
  }

  static OwnRingRsp uploadOwnRing(Context context, File file, String ringName, int audioType)
    throws IOException, XmlPullParserException
  {
    // The metadata travels in the URL rather than the body. audioType and ringName go into a JSON
    // object, and its text is encoded and appended after '?' in the upload address, while
    // uploadFile sends the file itself.
    JSONObject json = new JSONObject();
    try
    {
      // A JSONException is caught and printed, and the request still goes out with whatever keys
      // were set before the failure.
      json.put("audioType", audioType).put("ringName", ringName);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // getBytes uses the platform default charset, which on Android is UTF-8. The parsed reply
    // follows the same tag layout as createOwnRing's.
    OwnRingRsp result = parseOwnRingRsp(HttpHelper.uploadFile(context, "http://203.0.113.10:94/sdkServer/1.0/diycrbt/upload?" + MiguSdkUtil.encodeBase64(json.toString().getBytes()), file));
    Log.d("getOwnRingRsp", result.toString());
    return result;
  }

  /**
   * Reads the registration-status fields isExistent, isVerified, registerMode and mobile, together
   * with resCode and resMsg, all kept as raw text.
   */
  static RegistRsp parseRegistRsp(InputStream in)
    throws IOException, XmlPullParserException
  {
    RegistRsp result = null;
    if (in != null)
    {
      result = new RegistRsp();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next())
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("isExistent"))
            {
              result.setIsExistent(parser.nextText());
            }
            else if (str.equalsIgnoreCase("isVerified"))
            {
              result.setIsVerified(parser.nextText());
            }
            else if (str.equalsIgnoreCase("registerMode"))
            {
              result.setRegisterMode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("mobile"))
            {
              result.setMobile(parser.nextText());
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  static SmsLoginAuthResult smsLoginAuth(Context context, String msisdn, String smsCode)
    throws IOException, XmlPullParserException
  {
    // Sends MSISDN then smsCode, both escaped. The returned result holds the token tag's text, if
    // the reply has one.
    SmsLoginAuthResult result = parseSmsLoginAuth(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/crbt/smsLoginAuth", wrapRequestXml(new StringBuilder("<MSISDN>").append(escapeXml(msisdn)).append("</MSISDN>").append("<smsCode>").append(escapeXml(smsCode)).append("</smsCode>").toString())));
    Log.d("smsLoginAuth", result.toString());
    return result;
  }

  static Result getValidateCode(Context context, String msisdn)
    throws IOException, XmlPullParserException
  {
    // Requests a validation code for the given MSISDN; validType is always sent as 1.
    Result result = parseResult(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/crbt/getValidateCode", wrapRequestXml(new StringBuilder("<MSISDN>").append(escapeXml(msisdn)).append("</MSISDN>").append("<validType>1</validType>").toString())));
    Log.d("getValidateCode", result.toString());
    return result;
  }

  /**
   * Builds a list of AccountInfo blocks and a single PaymentUserInfo. Each AccountInfo start tag
   * creates a new holder, which is appended at its end tag. The UserInfo holder is set on the
   * result at its end tag, so a later UserInfo block replaces an earlier one.
   */
  static LoginResult parseLoginResult(InputStream in)
    throws IOException, XmlPullParserException
  {
    LoginResult result = null;
    ArrayList<AccountInfo> accountInfos = null;
    if (in != null)
    {
      result = new LoginResult();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        int eventType = parser.getEventType();
        AccountInfo accountInfo = null;
        PaymentUserInfo userInfo = null;
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("AccountInfo"))
            {
              accountInfo = new AccountInfo();
            }
            else if (str.equalsIgnoreCase("accountName"))
            {
              accountInfo.setAccountName(parser.nextText());
            }
            else if (str.equalsIgnoreCase("accountType"))
            {
              accountInfo.setAccountType(parser.nextText());
            }
            else if (str.equalsIgnoreCase("verified"))
            {
              accountInfo.setVerified(parser.nextText());
            }
            else if (str.equalsIgnoreCase("createTime"))
            {
              // createTime and updateTime are shared tag names. They go to the account holder if
              // one has been created, otherwise to the user holder. accountInfo is not reset after
              // its end tag, so UserInfo timestamps reach the user holder only when they appear
              // before any AccountInfo element. With neither holder present, the value is skipped
              // unread.
              if (accountInfo != null)
                accountInfo.setCreateTime(parser.nextText());
              else if (userInfo != null)
                userInfo.setCreateTime(parser.nextText());
            }
            else if (str.equalsIgnoreCase("updateTime"))
            {
              if (accountInfo != null)
                accountInfo.setUpdateTime(parser.nextText());
              else if (userInfo != null)
                userInfo.setUpdateTime(parser.nextText());
            }
            else if (str.equalsIgnoreCase("UserInfo"))
            {
              userInfo = new PaymentUserInfo();
            }
            else if (str.equalsIgnoreCase("identityID"))
            {
              // Writes to the user holder directly, so identityID must follow a UserInfo start
              // tag.
              userInfo.setIdentityID(parser.nextText());
            }
            break;
          case XmlPullParser.END_TAG:
            if (str.equalsIgnoreCase("AccountInfo"))
            {
              if (accountInfos == null)
              {
                accountInfos = new ArrayList<>();
                result.setAccountInfoList(accountInfos);
              }
              accountInfos.add(accountInfo);
            }
            else if (str.equalsIgnoreCase("UserInfo"))
            {
              result.setUserInfo(userInfo);
            }
            break;
          default:
            break;
          }
          eventType = parser.next();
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  static TransferResult parseTransferResult(InputStream in)
    throws IOException, XmlPullParserException
  {
    TransferResult result = null;
    if (in != null)
    {
      // Reads balance and tradeNum as text, alongside resCode and resMsg; no numeric conversion
      // happens here.
      result = new TransferResult();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next())
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("balance"))
            {
              result.setBalance(parser.nextText());
            }
            else if (str.equalsIgnoreCase("tradeNum"))
            {
              result.setTradeNum(parser.nextText());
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  static ServiceExInfo queryServiceEx(Context context, String contentId)
    throws IOException, XmlPullParserException
  {
    // Looks up service details for a contentId. parseServiceEx reads resCode but not resMsg, so a
    // reply's message text is not kept.
    return parseServiceEx(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/cp/serviceEx", wrapRequestXml(new StringBuilder("<contentId>").append(escapeXml(contentId)).append("</contentId>").toString())));
  }

  private static ServiceExInfo parseServiceEx(InputStream in)
    throws IOException, XmlPullParserException
  {
    ServiceExInfo result = null;
    if (in != null)
    {
      result = new ServiceExInfo();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        Log.d("resultStream", in.toString());
        parser.setInput(in, "UTF-8");
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next())
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("contentId"))
            {
              result.setContentId(parser.nextText());
            }
            else if (str.equalsIgnoreCase("serviceId"))
            {
              result.setServiceId(parser.nextText());
            }
            else if (str.equalsIgnoreCase("cpId"))
            {
              result.setCpId(parser.nextText());
            }
            else if (str.equalsIgnoreCase("cpName"))
            {
              result.setCpName(parser.nextText());
            }
            else if (str.equalsIgnoreCase("serviceName"))
            {
              result.setServiceName(parser.nextText());
            }
            else if (str.equalsIgnoreCase("copyright_id"))
            {
              result.setCopyright_id(parser.nextText());
            }
            else if (str.equalsIgnoreCase("prodType"))
            {
              result.setProdType(parser.nextText());
            }
            else if (str.equalsIgnoreCase("channelSubName"))
            {
              result.setChannelSubName(parser.nextText());
            }
            else if (str.equalsIgnoreCase("appName"))
            {
              result.setAppName(parser.nextText());
            }
            else if (str.equalsIgnoreCase("phoneNum"))
            {
              result.setPhoneNum(parser.nextText());
            }
            else if (str.equalsIgnoreCase("copyrightName"))
            {
              result.setCopyrightName(parser.nextText());
            }
            else if (str.equalsIgnoreCase("price"))
            {
              result.setPrice(parser.nextText());
            }
            else if (str.equalsIgnoreCase("noticeBefore"))
            {
              result.setNoticeBefore(parser.nextText());
            }
            else if (str.equalsIgnoreCase("noticeAfter"))
            {
              result.setNoticeAfter(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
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
          catch (IOException e)
          {
          }
        }
      }
      // Logged after the finally block, so this runs only when parsing completed without an
      // exception.
      Log.d("serviceExInfo", result.toString());
    }
    return result;
  }

  static CrbtOpenCheckRsp checkCrbtOpen(Context context, String msisdn)
    throws IOException, XmlPullParserException
  {
    // Posts the MSISDN to the same open-check endpoint that getOrderPolicy uses for ringbackOpen.
    // The reply is parsed into the narrower CrbtOpenCheckRsp, which holds price, description and
    // mobile.
    CrbtOpenCheckRsp result = parseCrbtOpenCheck(HttpHelper.postForStream(context, "http://203.0.113.10:94/sdkServer/1.0/crbt/open/check", wrapRequestXml(new StringBuilder("<MSISDN>").append(escapeXml(msisdn)).append("</MSISDN>").toString())));
    Log.d("crbtOpenCheck", result.toString());
    return result;
  }

  /**
   * Reads resCode, resMsg and mobile, plus a list of SongMonthInfo blocks that each hold type and
   * typeDesc. The list is attached only when the first block closes, so a reply without blocks
   * leaves it unset.
   */
  private static SongOpenPolicy parseSongOpenPolicy(InputStream in)
    throws IOException, XmlPullParserException
  {
    SongOpenPolicy result = null;
    ArrayList<SongMonthInfo> songMonthInfos = null;
    if (in != null)
    {
      result = new SongOpenPolicy();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        int eventType = parser.getEventType();
        SongMonthInfo songMonthInfo = null;
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("mobile"))
            {
              result.setMobile(parser.nextText());
            }
            else if (str.equalsIgnoreCase("SongMonthInfo"))
            {
              songMonthInfo = new SongMonthInfo();
            }
            else if (str.equalsIgnoreCase("type"))
            {
              songMonthInfo.setType(parser.nextText());
            }
            else if (str.equalsIgnoreCase("typeDesc"))
            {
              songMonthInfo.setTypeDesc(parser.nextText());
            }
            break;
          case XmlPullParser.END_TAG:
            if (str.equalsIgnoreCase("SongMonthInfo"))
            {
              if (songMonthInfos == null)
              {
                songMonthInfos = new ArrayList<>();
                result.setSongMonthInfos(songMonthInfos);
              }
              songMonthInfos.add(songMonthInfo);
            }
            break;
          default:
            break;
          }
          eventType = parser.next();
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  /**
   * The widest parser. One reply may carry lists of BizInfo, ClubUserInfo and SongMonthInfo,
   * single MusicInfo and mvInfo blocks, and top-level fields. Holders are created at their start
   * tags; list entries are appended at their end tags, and MusicInfo and mvInfo are attached at
   * theirs. Several tag names are shared, so where a value lands depends on which holders exist at
   * that point.
   */
  private static OrderPolicy parseOrderPolicy(InputStream in)
    throws IOException, XmlPullParserException
  {
    OrderPolicy result = null;
    ArrayList<SongMonthInfo> songMonthInfos = null;
    if (in != null)
    {
      result = new OrderPolicy();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        int eventType = parser.getEventType();
        SongMonthInfo songMonthInfo = null;
        ClubUserInfo clubUserInfo = null;
        MVInfo mvInfo = null;
        MusicInfo musicInfo = null;
        BizInfo bizInfo = null;
        ArrayList<BizInfo> bizInfos = null;
        ArrayList<ClubUserInfo> clubUserInfos = null;
        while (eventType != XmlPullParser.END_DOCUMENT)
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("mobile"))
            {
              result.setMobile(parser.nextText());
            }
            else if (str.equalsIgnoreCase("BizInfo"))
            {
              // A new BizInfo replaces the holder at each start tag, so each list entry is a
              // separate object; the previous one has already been appended at its end tag.
              bizInfo = new BizInfo();
            }
            else if (str.equalsIgnoreCase("bizCode"))
            {
              // Child tags such as bizCode, memLevel, type or mvName write straight to their
              // holder, so each must follow its container's start tag.
              bizInfo.setBizCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("saleBizCode"))
            {
              bizInfo.setSaleBizCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("bizType"))
            {
              bizInfo.setBizType(parser.nextText());
            }
            else if (str.equalsIgnoreCase("originalPrice"))
            {
              bizInfo.setOriginalPrice(parser.nextText());
            }
            else if (str.equalsIgnoreCase("salePrice"))
            {
              bizInfo.setSalePrice(parser.nextText());
            }
            else if (str.equalsIgnoreCase("description"))
            {
              // Once any BizInfo has opened, description goes to the current BizInfo; before that,
              // it fills openrbDescription. Because bizInfo is not cleared, a top-level
              // description must come before the BizInfo blocks to land there.
              if (bizInfo != null)
                bizInfo.setDescription(parser.nextText());
              else
                result.setOpenrbDescription(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resource"))
            {
              bizInfo.setResource(parser.nextText());
            }
            else if (str.equalsIgnoreCase("MusicInfo"))
            {
              musicInfo = new MusicInfo();
            }
            else if (str.equalsIgnoreCase("songName"))
            {
              musicInfo.setSongName(parser.nextText());
            }
            else if (str.equalsIgnoreCase("singerName"))
            {
              // singerName goes to MusicInfo first, then to mvInfo. With neither opened, the value
              // is skipped without being read.
              if (musicInfo != null)
                musicInfo.setSingerName(parser.nextText());
              else if (mvInfo != null)
                mvInfo.setSingerName(parser.nextText());
            }
            else if (str.equalsIgnoreCase("price"))
            {
              // price is resolved in priority order: the MusicInfo holder, then the mvInfo holder,
              // then the top-level openrbPrice. Example: once a MusicInfo has opened, every later
              // price goes to it, even one inside a following mvInfo block.
              if (musicInfo != null)
                musicInfo.setPrice(parser.nextText());
              else if (mvInfo != null)
                mvInfo.setPrice(parser.nextText());
              else
                result.setOpenrbPrice(parser.nextText());
            }
            else if (str.equalsIgnoreCase("downUrl"))
            {
              result.setDownUrl(parser.nextText());
            }
            else if (str.equalsIgnoreCase("downUrlL"))
            {
              result.setDownUrlL(parser.nextText());
            }
            else if (str.equalsIgnoreCase("invalidDate"))
            {
              result.setInvalidDate(parser.nextText());
            }
            else if (str.equalsIgnoreCase("restTimes"))
            {
              result.setRestTimes(parser.nextText());
            }
            else if (str.equalsIgnoreCase("crbtValidity"))
            {
              musicInfo.setCrbtValidity(parser.nextText());
            }
            else if (str.equalsIgnoreCase("ClubUserInfo"))
            {
              clubUserInfo = new ClubUserInfo();
            }
            else if (str.equalsIgnoreCase("memLevel"))
            {
              clubUserInfo.setMemLevel(parser.nextText());
            }
            else if (str.equalsIgnoreCase("memDesc"))
            {
              clubUserInfo.setMemDesc(parser.nextText());
            }
            else if (str.equalsIgnoreCase("SongMonthInfo"))
            {
              songMonthInfo = new SongMonthInfo();
            }
            else if (str.equalsIgnoreCase("type"))
            {
              songMonthInfo.setType(parser.nextText());
            }
            else if (str.equalsIgnoreCase("typeDesc"))
            {
              songMonthInfo.setTypeDesc(parser.nextText());
            }
            else if (str.equalsIgnoreCase("userMonType"))
            {
              // Tag and setter names differ here: userMonType is stored through setMonthType, and
              // the name tag through setCpName.
              result.setMonthType(parser.nextText());
            }
            else if (str.equalsIgnoreCase("name"))
            {
              result.setCpName(parser.nextText());
            }
            else if (str.equalsIgnoreCase("mvInfo"))
            {
              mvInfo = new MVInfo();
            }
            else if (str.equalsIgnoreCase("mvName"))
            {
              mvInfo.setMvName(parser.nextText());
            }
            break;
          case XmlPullParser.END_TAG:
            // Each list is created on its first closing tag and attached to the result then; a
            // list type absent from the reply stays unset.
            if (str.equalsIgnoreCase("BizInfo"))
            {
              if (bizInfos == null)
              {
                bizInfos = new ArrayList<>();
                result.setBizInfos(bizInfos);
              }
              bizInfos.add(bizInfo);
            }
            else if (str.equalsIgnoreCase("ClubUserInfo"))
            {
              if (clubUserInfos == null)
              {
                clubUserInfos = new ArrayList<>();
                result.setClubUserInfos(clubUserInfos);
              }
              clubUserInfos.add(clubUserInfo);
            }
            else if (str.equalsIgnoreCase("SongMonthInfo"))
            {
              if (songMonthInfos == null)
              {
                songMonthInfos = new ArrayList<>();
                result.setSongMonthInfos(songMonthInfos);
              }
              songMonthInfos.add(songMonthInfo);
            }
            else if (str.equalsIgnoreCase("MusicInfo"))
            {
              result.setMusicInfo(musicInfo);
            }
            else if (str.equalsIgnoreCase("mvInfo"))
            {
              result.setMvInfo(mvInfo);
            }
            break;
          default:
            break;
          }
          eventType = parser.next();
        }
        // bizInfo and musicInfo here are the last holders created, not whole lists; each collected
        // BizInfo is then logged one by one.
        Logger.i("TAG",
            "resCode:" + result.getResCode() + "\n resMsg:" + result.getResMsg() + "\n mobile:"
            + result.getMobile() + "\n BizInfo:" + bizInfo + "\nMusicInfo:" + musicInfo + "\ndownUrl:"
            + result.getDownUrl() + "\ndownUrlL:" + result.getDownUrlL() + "\n invalidDate:"
            + result.getInvalidDate() + "\nmonthType:" + result.getMonthType() + "\nMVInfo:"
            + result.getMvInfo() + "userMonType:" + result.getUserMonType());
        if (bizInfos != null && bizInfos.size() > 0)
        {
          for (BizInfo item : bizInfos)
          {
            Logger.i("TAG", item.toString());
          }
        }
        if (musicInfo != null)
          Logger.i("TAG", musicInfo.toString());
      }
      finally
      {
        if (in != null)
        {
          try
          {
            in.close();
          }
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  /**
   * Reads resCode, resMsg, mobile and a list of orderInfo blocks that each carry serviceId, name
   * and type. No order type is set, so queryMvMonthPolicy's network path returns none.
   */
  public static MVMonthPolicy parseMvMonthPolicy(InputStream in)
    throws IOException, XmlPullParserException
  {
    MVMonthPolicy result = null;
    ArrayList<MVOrderInfo> mvOrderInfos = null;
    if (in != null)
    {
      result = new MVMonthPolicy();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        int eventType = parser.getEventType();
        MVOrderInfo mvOrderInfo = null;
        while (XmlPullParser.END_DOCUMENT != eventType)
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("mobile"))
            {
              result.setMobile(parser.nextText());
            }
            else if (str.equalsIgnoreCase("orderInfo"))
            {
              mvOrderInfo = new MVOrderInfo();
            }
            else if (str.equalsIgnoreCase("serviceId"))
            {
              mvOrderInfo.setServiceId(parser.nextText());
            }
            else if (str.equalsIgnoreCase("name"))
            {
              mvOrderInfo.setName(parser.nextText());
            }
            else if (str.equalsIgnoreCase("type"))
            {
              mvOrderInfo.setType(parser.nextText());
            }
            break;
          case XmlPullParser.END_TAG:
            if (str.equalsIgnoreCase("orderInfo"))
            {
              if (mvOrderInfos == null)
              {
                mvOrderInfos = new ArrayList<>();
                result.setmVOrderInfos(mvOrderInfos);
              }
              mvOrderInfos.add(mvOrderInfo);
            }
            break;
          default:
            break;
          }
          eventType = parser.next();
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  /**
   * Applies the same list pattern to ClubUserInfo blocks holding memLevel and memDesc;
   * queryMemberOpenPolicy returns its result directly.
   */
  private static MemberOpenPolicy parseMemberOpenPolicy(InputStream in)
    throws IOException, XmlPullParserException
  {
    MemberOpenPolicy result = null;
    ArrayList<ClubUserInfo> clubUserInfos = null;
    if (in != null)
    {
      result = new MemberOpenPolicy();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        int eventType = parser.getEventType();
        ClubUserInfo clubUserInfo = null;
        while (XmlPullParser.END_DOCUMENT != eventType)
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("mobile"))
            {
              result.setMobile(parser.nextText());
            }
            else if (str.equalsIgnoreCase("ClubUserInfo"))
            {
              clubUserInfo = new ClubUserInfo();
            }
            else if (str.equalsIgnoreCase("memLevel"))
            {
              clubUserInfo.setMemLevel(parser.nextText());
            }
            else if (str.equalsIgnoreCase("memDesc"))
            {
              clubUserInfo.setMemDesc(parser.nextText());
            }
            break;
          case XmlPullParser.END_TAG:
            if (str.equalsIgnoreCase("ClubUserInfo"))
            {
              if (clubUserInfos == null)
              {
                clubUserInfos = new ArrayList<>();
                result.setClubUserInfos(clubUserInfos);
              }
              clubUserInfos.add(clubUserInfo);
            }
            break;
          default:
            break;
          }
          eventType = parser.next();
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  /**
   * Reads a flat reply of resCode, resMsg, price, description and mobile. There are no nested
   * holders, so shared tag names need no routing here.
   */
  private static CrbtOpenCheckRsp parseCrbtOpenCheck(InputStream in)
    throws IOException, XmlPullParserException
  {
    CrbtOpenCheckRsp result = null;
    if (in != null)
    {
      result = new CrbtOpenCheckRsp();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next())
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("price"))
            {
              result.setPrice(parser.nextText());
            }
            else if (str.equalsIgnoreCase("description"))
            {
              result.setDescription(parser.nextText());
            }
            else if (str.equalsIgnoreCase("mobile"))
            {
              result.setMobile(parser.nextText());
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  private static SmsLoginAuthResult parseSmsLoginAuth(InputStream in)
    throws IOException, XmlPullParserException
  {
    SmsLoginAuthResult result = null;
    if (in != null)
    {
      // Reads resCode, resMsg and token, keeping the token text exactly as received.
      result = new SmsLoginAuthResult();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next())
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("token"))
            {
              result.setToken(parser.nextText());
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  /**
   * Generic parser for replies where only resCode and resMsg matter. Other tags are ignored, so it
   * also accepts richer replies; openSong, deletePersonRing and the monthly-ring queries rely on
   * it.
   */
  static Result parseResult(InputStream in)
    throws IOException, XmlPullParserException
  {
    Result result = null;
    if (in != null)
    {
      result = new Result();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next())
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  /**
   * Collects one UserInfo block's fields, including memLevel and three image locations. The block
   * is attached at its end tag, so a later UserInfo block replaces an earlier one.
   */
  private static GetUserInfoRsp parseUserInfo(InputStream in)
    throws IOException, XmlPullParserException
  {
    GetUserInfoRsp result = null;
    if (in != null)
    {
      result = new GetUserInfoRsp();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        UserInfo userInfo = null;
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next())
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("UserInfo"))
            {
              userInfo = new UserInfo();
            }
            else if (str.equalsIgnoreCase("uid"))
            {
              userInfo.setUid(parser.nextText());
            }
            else if (str.equalsIgnoreCase("username"))
            {
              userInfo.setUsername(parser.nextText());
            }
            else if (str.equalsIgnoreCase("memLevel"))
            {
              userInfo.setMemLevel(parser.nextText());
            }
            else if (str.equalsIgnoreCase("email"))
            {
              userInfo.setEmail(parser.nextText());
            }
            else if (str.equalsIgnoreCase("imageUrl"))
            {
              userInfo.setImageUrl(parser.nextText());
            }
            else if (str.equalsIgnoreCase("imageUrl2"))
            {
              userInfo.setImageUrl2(parser.nextText());
            }
            else if (str.equalsIgnoreCase("imageUrl3"))
            {
              userInfo.setImageUrl3(parser.nextText());
            }
            else if (str.equalsIgnoreCase("spaceUrl"))
            {
              userInfo.setSpaceUrl(parser.nextText());
            }
            else if (str.equalsIgnoreCase("mbUrl"))
            {
              userInfo.setMbUrl(parser.nextText());
            }
            break;
          case XmlPullParser.END_TAG:
            if (str.equalsIgnoreCase("UserInfo"))
              result.setUserInfo(userInfo);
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  /**
   * Reads one MusicInfo block, all as text: identifiers, count, validity fields, price, picture,
   * listen and lyrics locations, and the hasDolby flag. The block is attached when its end tag is
   * reached, and each field tag must follow the block's start tag.
   */
  static MusicInfoResult parseMusicInfoResult(InputStream in)
    throws IOException, XmlPullParserException
  {
    MusicInfoResult result = null;
    if (in != null)
    {
      result = new MusicInfoResult();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        MusicInfo musicInfo = null;
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next())
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("MusicInfo"))
            {
              musicInfo = new MusicInfo();
            }
            else if (str.equalsIgnoreCase("musicId"))
            {
              musicInfo.setMusicId(parser.nextText());
            }
            else if (str.equalsIgnoreCase("count"))
            {
              musicInfo.setCount(parser.nextText());
            }
            else if (str.equalsIgnoreCase("crbtValidity"))
            {
              musicInfo.setCrbtValidity(parser.nextText());
            }
            else if (str.equalsIgnoreCase("price"))
            {
              musicInfo.setPrice(parser.nextText());
            }
            else if (str.equalsIgnoreCase("songName"))
            {
              musicInfo.setSongName(parser.nextText());
            }
            else if (str.equalsIgnoreCase("singerName"))
            {
              musicInfo.setSingerName(parser.nextText());
            }
            else if (str.equalsIgnoreCase("singerId"))
            {
              musicInfo.setSingerId(parser.nextText());
            }
            else if (str.equalsIgnoreCase("ringValidity"))
            {
              musicInfo.setRingValidity(parser.nextText());
            }
            else if (str.equalsIgnoreCase("songValidity"))
            {
              musicInfo.setSongValidity(parser.nextText());
            }
            else if (str.equalsIgnoreCase("albumPicDir"))
            {
              musicInfo.setAlbumPicDir(parser.nextText());
            }
            else if (str.equalsIgnoreCase("singerPicDir"))
            {
              musicInfo.setSingerPicDir(parser.nextText());
            }
            else if (str.equalsIgnoreCase("crbtListenDir"))
            {
              musicInfo.setCrbtListenDir(parser.nextText());
            }
            else if (str.equalsIgnoreCase("ringListenDir"))
            {
              musicInfo.setRingListenDir(parser.nextText());
            }
            else if (str.equalsIgnoreCase("songListenDir"))
            {
              musicInfo.setSongListenDir(parser.nextText());
            }
            else if (str.equalsIgnoreCase("lrcDir"))
            {
              musicInfo.setLrcDir(parser.nextText());
            }
            else if (str.equalsIgnoreCase("hasDolby"))
            {
              musicInfo.setHasDolby(parser.nextText());
            }
            break;
          case XmlPullParser.END_TAG:
            if (str.equalsIgnoreCase("MusicInfo"))
              result.setMusicInfo(musicInfo);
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }

  /**
   * Reads resCode, resMsg and musicUrl into an OwnRingBackgroundMusicRsp through its lower-case
   * setmusicUrl setter.
   */
  private static OwnRingBackgroundMusicRsp parseBackgroundMusic(InputStream in)
    throws IOException, XmlPullParserException
  {
    OwnRingBackgroundMusicRsp result = null;
    if (in != null)
    {
      result = new OwnRingBackgroundMusicRsp();
      try
      {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(in, "UTF-8");
        for (int eventType = parser.getEventType(); XmlPullParser.END_DOCUMENT != eventType; eventType = parser.next())
        {
          String str = parser.getName();
          switch (eventType)
          {
          case XmlPullParser.START_TAG:
            if (str.equalsIgnoreCase("resCode"))
            {
              result.setResCode(parser.nextText());
            }
            else if (str.equalsIgnoreCase("resMsg"))
            {
              result.setResMsg(parser.nextText());
            }
            else if (str.equalsIgnoreCase("musicUrl"))
            {
              result.setmusicUrl(parser.nextText());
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
          catch (IOException e)
          {
          }
        }
      }
    }
    return result;
  }
}
