/*
 * Keeps process-wide settings and shared state in one static class: the server base address chosen
 * at runtime, preference key names, flags, lists shared between screens, and relative endpoint
 * paths. setBaseUrl has to run before any path here is joined to BASE_URL, because BASE_URL starts
 * out null. Each path begins with a slash and carries angle-bracket placeholders such as <apikey>
 * as literal text; nothing in this class fills them in. Almost every field is static and
 * non-final, so a change made by any class is seen by every other reader for the life of the
 * process.
 */
package com.mobile.newbonrixlead.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.mobile.newbonrixlead.ModelClass.LeadState;
import com.mobile.newbonrixlead.ModelClass.ModelClassCategoryWiseLeadData;
import com.mobile.newbonrixlead.ModelClass.ModelClassTallyCallerWiseLeadData;
import com.mobile.newbonrixlead.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * There are no instance members, so the default constructor creates nothing useful; all state is
 * held in static fields.
 */
public class Constants {

    /**
     * Stays null until setBaseUrl assigns it, and string concatenation with a null reference gives
     * "null" followed by the path.
     */
    public static String BASE_URL;


    /**
     * Assigned on every setBaseUrl call and null before the first one; the file name "MyPref" and
     * private mode decide which store is read.
     */
    public static SharedPreferences sharedPrefs;

    /**
     * The stored "mainurl" value only decides which branch runs; it is never assigned itself. When
     * the key is missing or empty, getString returns "" and the resource default is used, so the
     * url argument is ignored. When the key is non-empty, the argument is used even if it differs
     * from the stored value, and a null argument makes BASE_URL null.
     */
    public static void setBaseUrl(Context context, String url) {
        sharedPrefs  = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String main_url = sharedPrefs.getString("mainurl", "");
        // A length can't be negative, so this test is true only for the empty string.
        if (main_url.length() <= 0) {
            // use default
            Log.e(TAG,"if");
            // Reads the default address from the app's string resources through the given context.
            BASE_URL = context.getString(R.string.baseurl);
        } else {
            // use the given url
            Log.e(TAG,"else  "+url);
            // This takes the caller's argument, not main_url, so the two can disagree.
            BASE_URL = url;
        }
    }

    public static final String DEFAULT_STORAGE_LOCATION = "/BonrixAutoLead";

    /**
     * Set during class initialization, which finishes before setBaseUrl can run, so the log calls
     * above always have the tag "Constants".
     */
    public static String TAG = Constants.class.getSimpleName();

    /**
     * These are plain mutable statics with no locking, and a change made on any thread or screen
     * is what every later reader gets.
     */
    public static int position = 0;
    public static int FLAG = 0;

    public static boolean CALL_STATUS = true;
    public static boolean LOGIN_STATUS = false;
    public static boolean IS_FROM_APP = false;

    public static String PREF_SUCEESS_STATES = "successstates";
    public static String PREF_KEY = "key";
    public static String PREF_CUSTOM_TITLE = "custometitle";
    public static String PREF_CUSTOM_MESSAGE = "custommessage";
    public static String PREF_OUTGOING = "outgoing";
    public static String Invalid = "INVALID";
    public static String CAT_ID = "";
    public static boolean UPLOAD= false;
    public static String LeaadId="";

    /**
     * Each list is created once at class initialization, and the same instance is shared
     * everywhere, so its contents persist across screens until some caller clears them.
     */
    public static List<String> listChangeStatus = new ArrayList<>();
    public static List<String> listLeadStateNames = new ArrayList<>();
    public static List<LeadState> listLeadStates = new ArrayList<>();


    public static List<String> listtemplate = new ArrayList<>();
    public static List<String> listsubject = new ArrayList<>();
    public static List<String> listmsg = new ArrayList<>();
    public static String leadstate = "Lead State";
    public static String successstate = "Success State";

    /**
     * It is declared as LinkedList, unlike the two below, so callers can use its deque methods
     * directly; the other two expose only the List interface.
     */
    public static LinkedList<ModelClassTallyCallerWiseLeadData> TallyCallerList = new LinkedList<ModelClassTallyCallerWiseLeadData>();
    public static List<ModelClassTallyCallerWiseLeadData> TallyCallerList2 = new LinkedList<ModelClassTallyCallerWiseLeadData>();
    public static List<ModelClassCategoryWiseLeadData> arraylistLeadData = new LinkedList<ModelClassCategoryWiseLeadData>();





    public static final String PREFICS_CODE_PREFERENCE = "preficscode";

    public static String PREF_FILE_NAME = "filename";
    public static String PREF_FILE_PATH = "filenamepath";
    public static String PREF_READ_SECOND = "readdetseconds";
    public static String PREF_DATE = "MyPrefDate";


    /**
     * Each placeholder must be replaced with the exact token text, angle brackets included, before
     * the path is appended to BASE_URL.
     */
    public static final String getCategory_URL = "/getCategoryAPI?tallycallerName=<username>&apikey=<apikey>";
    public static final String tallyCaller_wise_lead_data = "/getTallyCallerLeadAPI?tallycallerName=<username>&apikey=<apikey>";
    public static final String category_wise_lead_data = "/getCategoryLeadAPI?tallycallerName=<username>&catname=<category>&apikey=<apikey>";
    public static final String contact_details_url = "/GetAndroidContactDetailsAPI?apikey=<apikey>&callerName=<username>&mobileno=<mobno>";
    public static final String category_wise_lead_count = "/getCategoryLeadCountAPI?tallycallerName=<username>&apikey=<apikey>";
    public static final String category_wise_autodial_lead_count = "/getAutoDialCategoryLeadCountAPI?tallycallerName=<username>&apikey=<apikey>";
    public static final String unattended_lead = "/getUnattenedLeadsAPI?tallycallerName=<username>&apikey=<apikey>";

    /**
     * It has no query string, so any parameters for the upload have to be sent another way.
     */
    public static final String upload_audio_url = "/uploadCRMAndroidFile";
    /**
     * It ends with a slash so that a file name can be appended directly, for example "/Sound/"
     * plus "a.mp3" gives "/Sound/a.mp3".
     */
    public static final String play_audio_url = "/Sound/";

    public static final String single_lead_info = "/getLeadDataAPI?leadid=<leadid>&tecclyCallerId=<tecclyCallerId>&apikey=<apikey>";
    public static final String update_lead_process_state = "/updateLeadProcessStateAPI?leadid=<leadid>&LeadState=<leadstate>&apikey=<apikey>";
    public static final String update_schedule_date = "/updateSheduleDateAPI?leadid=<leadid>&shDate=<scheduledate>&apikey=<apikey>";
    public static final String send_logout_session_url = "/TelecallerEndWorkRequest?telecallId=<telecallId>&apikey=<apikey>";
    public static final String send_start_session_url = "/TelecallerStartWorkRequest?telecallId=<telecallId>&apikey=<apikey>";
    public static final String Dashboard_deatils_url = "/teleDashboard?tallycallerId=<tallycallerId>&apikey=<apikey>";
    /**
     * It uses the same endpoint as Remove_Lead_To_AutoDial_url; only the status token differs,
     * <statusT> here and <statusF> there, so adding or removing depends on the value substituted.
     */
    public static final String Add_Lead_To_AutoDial_url = "/AddLeadToAutoDialAPI?tallycallerId=<tallycalid>&leadId=<leadid>&status=<statusT>&apikey=<apikey>";
    public static final String Add_Extra_Param = "/androidExtraParams";
    public static final String Auto_Dialer_Lead_page_url = "/GetPaggingAutoDialLeadAPI?tallycallerId=<tallycalid>&limit=<limit>&pageNo=<pgno>&apikey=<apikey>";
    public static final String Remove_Lead_To_AutoDial_url = "/AddLeadToAutoDialAPI?tallycallerId=<tallycalid>&leadId=<leadid>&status=<statusF>&apikey=<apikey>";
    public static final String All_Auto_Dialer_Lead_url = "/GetAllAutoDialLeadAPI?tallycallerId=<tallycalid>&apikey=<apikey>";
    /**
     * It shares its endpoint with AddAllRemove_Auto_Dialer_Lead_url and is told apart only by the
     * status token.
     */
    public static final String AddAll_Auto_Dialer_Lead_url = "/AddAllLeadToAutoDialAPI?tallycallerId=<tallycalid>&status=<statusT>&apikey=<apikey>";
    public static final String AddAll_Auto_Dialer_Lead_url1 = "/AddLeadsToAutiDialByFlag?tallycallerName=<tallycallerName>&stdate=<stdate>&mode=<mode>&apikey=<apikey>";
    public static final String AddAll_Auto_Dialer_Lead_CAt_url = "/AndroAddLeadToAutoDialAPI?tallycallerId=<tallycalid>&status=<statusT>&apikey=<apikey>&catId=<catId>";

    public static final String AddAllRemove_Auto_Dialer_Lead_url = "/AddAllLeadToAutoDialAPI?tallycallerId=<tallycalid>&status=<statusF>&apikey=<apikey>";
    public static final String All_Auto_categoryDialer_Lead_url = "/GetCatAutoDialLeadAPIAndroid?tallycallerId=<tallycalid>&apikey=<apikey>&catId=<catId>";

    public static final String add_feedback_sucees_status_url = "/getSuccessStatByleadstat?leadStatId=<leadStatId>";
    /**
     * followupType=OutBound and fid=undefined are fixed literals rather than placeholders, so
     * substitution never changes them.
     */
    public static final String add_feedback_sucees_url = "/addFollowupsHistoryAndroAPI?tallycalleName=<talycallername>&callingTime=<caltime>&remark=<remark>&sheduleTime=<scheduldatetime>&newStatus=<newstatus>&audoiFilePath=<audiofilepath>&callDuration=<calduration>&callStatus=<calstatus>&leadId=<leadid>&apikey=<apikey>&followupType=OutBound&successStatus=<sucst>&leadState=<leadst>&reqfollowupTime=<dlgtmr>&fid=undefined";
    /**
     * It carries the same parameters as add_feedback_sucees_url but goes to the close endpoint,
     * with reqfollowupTime placed before leadState.
     */
    public static final String save_close_success_lead_url = "/addAndCloseLeadFollowupsHistoryAPI?tallycalleName=<talycallername>&callingTime=<caltime>&remark=<remark>&sheduleTime=<scheduldatetime>&newStatus=<newstatus>&audoiFilePath=<audiofilepath>&callDuration=<calduration>&callStatus=<calstatus>&leadId=<leadid>&apikey=<apikey>&followupType=OutBound&successStatus=<sucst>&reqfollowupTime=<dlgtmr>&leadState=<leadst>&fid=undefined";
    /**
     * It is the same string as Select_leads_process_state, so the two are interchangeable.
     */
    public static final String add_feedback_lead_status_url = "/GetLeadProcessState?tallycallerId=<tallycalid>&apikey=<apikey>";
    public static final String Select_leads_process_state = "/GetLeadProcessState?tallycallerId=<tallycalid>&apikey=<apikey>";
    /**
     * This endpoint is shared with the two call-log templates below, but each one sends a
     * different parameter set; only this one has <mobileNo>, and the last one uses "Status" in
     * place of "callStatus".
     */
    public static final String calllogsuceess_url = "/AddMobileCallLogAPI?tallycallerName=<tallycallerName>&apikey=<apikey>&callStatus=<callStatus>&name=<name>&callDuration=<callDuration>&audioFile=<audioFile>&callTime=<callTime>&mobileNo=<mobileNo>";
    public static final String add_feedback_fail_url = "/AddFailFollowUpAPI?tallycallerId=<tallycalid>&callingTime=<caltime>&sheduleTime=<scheduldatetime>&newStatus=<newstatus>&callStatus=<callstatus>&leadId=<leadid>&apikey=<apikey>&fid=undefined&followupType=OutBound";
    public static final String add_feedback_fail_url_callog = "/AddMobileCallLogAPI?tallycallerName=<talycallername>&apikey=<apikey>&callStatus=<callStatus>&newStatus=<newstatus>&name=<name>&callDuration=<callDuration>&audioFile=<audioFile>&callTime=<callTime>";
    public static final String upload_audio_url_calllog = "/AddMobileCallLogAPI?tallycallerName=<talycallername>&apikey=<apikey>&Status=<status>&name=<name>&callDuration=<callDuration>&audioFile=<audioFile>&callTime=<callTime>";

    public static final String select_template = "/getEmailTemplateAPI?tallycallerId=<tallycalid>&&apikey=<apikey>";
    public static final String addLead_url = "/addLeadAPI?tcId=<tallycalid>&apikey=<apikey>&comastringData=<data>";
    public static final String get_sms_template_url = "/getTemplateAPI?tallycallerId=<tallycalid>&apikey=<apikey>";
    /**
     * The <msg> value lands in a query string, so spaces or "&" in the message change the request
     * unless they are encoded before substitution.
     */
    public static final String send_sms_url = "/sendSMSAPI?tallycallerId=<tallycalid>&mobNo=<mobno>&message=<msg>&apikey=<apikey>";
    public static final String send_sms_template_url = "/sendSMSTemplateAPI?tallycallerId=<tallycalid>&mobNo=<mobno>&tempId=<tempid>&apikey=<apikey>";
    public static final String add_tag_url = "/addTagAPI?tallycallerName=<unm>&tagName=<taglist>&apikey=<apikey>";
    public static final String add_contact_info_url = "/addContactInfoAPI?tallycallerId=<tallycalid>&uname=<unm>&cname=<fullnm>&email=<eml>&cno=<mob>&apikey=<apikey>";

    public static final String tallyCaller_wise_view_Followup = "/getFollowupsHistoryAPI?leadid=<leadid>&apikey=<apikey>";

    public static final String close_lead = "/CloseLeadAPI?tallycallerId=<tallycalid>&leadId=<leadid>&apikey=<apikey>";
    public static final String load_tag_url = "/getAllTagAPI?tallycallerName=<tallycallerName>&apikey=<apikey>";
    public static final String single_add_tag_url = "/addTagAPI?tallycallerName=<tallycallerName>&tagName=<tagName>&apikey=<apikey>";
    /**
     * This template spells the token <leadId> rather than <leadid>, so code that replaces
     * "<leadid>" leaves this placeholder unchanged.
     */
    public static final String saveCloseFailFollowUpAndroAPI_url = "/saveCloseFailFollowUpAndroAPI?tallycallerId=<tallycalid>&Failstatus=<Failstatus>&sheduleTime=<scheduldatetime>&leadId=<leadId>&apikey=<apikey>";
}
