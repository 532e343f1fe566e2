/*
 * Builds one analytics event as JSON and saves it through a Kinesis recorder that keeps records in
 * an app-private directory until they are submitted. Callers fill the instance maps through the
 * put methods and the shared static map, then call recordAndFlush, which runs sendEvent and then
 * submitRecordsAsync. sendEvent adds device, user, session and module fields, merges the static
 * map into the head map, nests the response map under head as apiRequest and wraps head and
 * details in one object. The recorder is built on first use and reused. isCrashEvent picks the
 * crash stream's region and name, while isFitnessEvent picks only the stream name.
 */
package com.albelix.utils;

import android.content.Context;
import android.os.Build;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.regions.Regions;
import com.albelix.module.Module;
import com.albelix.myfitapplib.App;
import app.auth2.ApiRequest;
import app.config.AppConfig;
import app.support.AppHelper;
import app.user.AppUserModel;
import repository.UserRepository;
import app.grid.ErrorCallback;
import request.ApiError;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

/**
 * This class contains methods for analytics events recording using AWS Kinesis stream.
 *
 * To record an event, you have to put required params first, followed by `recordAndFlush`.
 */
public final class AnalyticsEventRecorder {
    /**
     * Top-level event fields; the constructor seeds the two external identity keys with null, and
     * sendEvent fills them only when an external user is found.
     */
    public final HashMap headParams = new HashMap();
    /**
     * API call outcome fields, sent nested in headParams under apiRequest; an apiResponse value of
     * SERVER_REQUEST_NOT_CALLED suppresses the whole event.
     */
    public final HashMap responseParams = new HashMap();
    /**
     * Event-specific fields, sent as the details object beside head.
     */
    public final HashMap detailParams = new HashMap();
    public final File eventDirectory;

    /**
     * Shared by every instance. Device and app fields are filled only while it is empty;
     * installation ids and eventTime are rewritten on each send, and the whole map is copied into
     * every event's head.
     */
    public static final HashMap staticParams= new HashMap();

    /**
     * Optional; when set, its id, type and name are added as head fields.
     */
    public com.albelix.module.Module module;
    public KinesisRecorder kinesisRecorder;
    public Boolean isCrashEvent = false;
    public Boolean isFitnessEvent = false;

    /**
     * Needs App.instance to exist, because the event directory comes from its application context;
     * getDir creates the directory if it is absent.
     */
    public AnalyticsEventRecorder(){
        headParams.put("externalIdentityId", null);
        headParams.put("externalIdentityProvider", null);
        eventDirectory = App.instance.getApplicationContext()
                .getDir("kINESIS_EVENT_MFA_DIRECTORY", Context.MODE_PRIVATE);
    }

    /**
     *
     * Add static params to staticParams (Static for each analytics call).
     *
     * @param key param key.
     * @param value param value.
     */
    public static void putStaticParam(String key, String value) {
        // Both branches store the pair, so a null value still creates the key, with a null entry.
        if(value != null) {
            AnalyticsEventRecorder.staticParams.put(key, value);
        } else{
            AnalyticsEventRecorder.staticParams.put(key, null);
        }
    }

    /**
     *
     * Add response params to responseParams.
     *
     * @param key param key.
     * @param value param value.
     *
     */
    public final void putResponseParam(Object value, String key) {
        // Takes the value before the key, unlike putDetailParam; a null value is still stored
        // under its key.
        if (value != null) {
            responseParams.put(key, value);
        } else {
            responseParams.put(key, null);
        }
    }

    /**
     *
     * Add params to detailParams.
     *
     * @param key param key.
     * @param value param value.
     *
     */
    public final void putDetailParam(String key, Object value) {
        if(value != null) {
            detailParams.put(key, value);
        } else{
            detailParams.put(key, null);
        }
    }


    /**
     *
     * Add params to headParams.
     *
     * @param key param key.
     * @param value param value.
     *
     */
    public final void putHeadParam(Object value, String key) {
        if(value != null) {
            headParams.put(key, value);
        } else{
            headParams.put(key, null);
        }
    }

    /**
     *
     * Create kinesis recorder instance, or return the existing one.
     *
     */
    public final KinesisRecorder getRecorder() {

        // Built at most once per instance. If credentials or the region are missing, the field
        // stays null and the next call tries again.
        if (kinesisRecorder == null) {
            ErrorCallback instance = AppConfig.getInstance().apiClient;

            // Reuses the client cached on AppConfig; when none exists, one is built from the AWS
            // credentials and cached for later recorders.
            if(instance==null){
                BasicAWSCredentials credentials  = AppConfig.getAwsCredentials();
                if(credentials!=null) {
                    instance= new ErrorCallback(credentials,21);
                    AppConfig.getInstance().apiClient = instance;
                }
            }

            // The crash flag swaps in the crash stream's region. When no region is stored, no
            // recorder is made.
            String eventStreamRegion = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_APP_EVENT_STREAM_REGION", null);
            if(isCrashEvent){
                eventStreamRegion = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_CRASH_EVENT_STREAM_REGION", null);
            }
            if(instance!=null && eventStreamRegion != null) {
                Regions eventRegion = ButtonStyle.toRegion(eventStreamRegion);
                // A construction failure is swallowed and kinesisRecorder stays null, so both
                // saving and flushing are skipped.
                try {
                    kinesisRecorder = new KinesisRecorder(this.eventDirectory, eventRegion, instance);
                }catch (Exception ignored){
                }
            }
        }

        return this.kinesisRecorder;
    }

    public final void sendEvent(){
        // An event with no eventType in head is dropped without any output.
        if(headParams.get("eventType") != null) {
            if (responseParams.get("apiResponse") != null) {
                //Do no insert event when API does not make any call
                try {
                    // An event whose API call never ran is not recorded. If this check throws, the
                    // error is ignored and the event goes ahead.
                    if (responseParams.get("apiResponse").toString().equalsIgnoreCase("SERVER_REQUEST_NOT_CALLED")) {
                        return;
                    }
                } catch (Exception e) {

                }
            }

            // After the first send the shared map is no longer empty, so these device and app
            // values are computed once and then reused.
            if(staticParams.size()==0) {
                new AppHelper(App.instance);
                putStaticParam("deviceId", AppHelper.deviceId.toString());
                putStaticParam("appId", AppConfig.getAppId());
                putStaticParam("appVersion", App.instance.getVersionName());
                putStaticParam("buildNo", App.instance.getVersionCode());
                putStaticParam("osVersion", Build.VERSION.RELEASE); //API field name `osVersion`
                putStaticParam("osType","ANDROID");
                Locale current  =  Locale.getDefault();
                putStaticParam("locale", current.toString());
            }


            // userId, accountId, externalIdentityId and username are written only when the lookups
            // return values; otherwise any earlier value in headParams stays.
            AppUserModel apiInstance = UserRepository.getMFUserForCurrentAccount();
            String accountId = AppConfig.getCurrentAccountId();
            AppUserModel externalUser = UserRepository.getFirstExternalUserForCurrentAccount();
            String slAppInstallationId = AppConfig.getInstallationId();

            if(apiInstance != null){
                putHeadParam(apiInstance.getMemberId(), "userId");
            }
            if(accountId != null){
                putHeadParam(accountId, "accountId");
            }

            if(externalUser != null){
                putHeadParam(externalUser.getMemberId(), "externalIdentityId");
                putHeadParam(externalUser.getUserName(), "username");
            }

            // A missing installation id is sent as an empty string, so a value left from an
            // earlier event in the shared map is not reused.
            if(slAppInstallationId != null){
                putStaticParam("slAppInstallationId",slAppInstallationId);
            }else{
                putStaticParam("slAppInstallationId","");
            }
            putHeadParam(new Integer(AppConfig.getInstance().getDefaultClubId()), "clubId");
            // With the "temp" default, a missing preference gives an appInstallationId of "temp".
            if(AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_APP_INSTALLATION_ID", "temp") != null) {
                putStaticParam("appInstallationId",AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_APP_INSTALLATION_ID", "temp"));
            }
            // Stamped at send time in UTC, in the shared map, so each event overwrites the
            // previous time.
            putStaticParam("eventTime", DateHelper.formatUtcDateEnglish(new Date()));
            if(AppConfig.getInstance().getSessionId() != null) {
                putHeadParam(AppConfig.getInstance().getSessionId(), "sessionId");
            }
            // A fresh UUID on every send gives each record a distinct id, even when the same
            // instance sends twice.
            putHeadParam(UUID.randomUUID().toString(), "eventUUID");
            Module m = module;
            if (m != null) {
                if(m.getId() != null) {
                    // The id is turned into its string form and parsed to an int; a non-numeric id
                    // would throw NumberFormatException and end the send.
                    putHeadParam(Integer.parseInt(String.valueOf(m.getId())), "moduleId");
                }
                if (m.type != null) {
                    int moduleTypeId;
                    // For native apps, moduleTypeId carries the source type and srcType carries
                    // the module type value; other types send only the type value, as
                    // moduleTypeId.
                    if (m.type == Module.ModuleType.NATIVE_APP) {

                        moduleTypeId = Integer.parseInt(String.valueOf(m.getSrcType()));
                        putHeadParam(moduleTypeId, "moduleTypeId");
                        moduleTypeId = Integer.parseInt(String.valueOf(m.type.getValue()));
                        putHeadParam(moduleTypeId, "srcType");

                    } else {
                        moduleTypeId = Integer.parseInt(String.valueOf(m.type.getValue()));
                        putHeadParam(moduleTypeId, "moduleTypeId");
                    }
                }
                putHeadParam(m.getName(),"moduleName");
            }

            // Static fields are merged last, so they overwrite any head field with the same key.
            headParams.putAll(staticParams);

            HashMap eventsMap = new HashMap();
            // JSONObject turns the nested maps into nested objects, shaped as {head:{...,
            // apiRequest:{...}}, details:{...}}.
            headParams.put("apiRequest", responseParams);
            eventsMap.put("head", headParams);
            eventsMap.put("details", detailParams);
            JSONObject json = new JSONObject(eventsMap);
            KinesisRecorder appEventStreamRecorder = getRecorder();
            // Crash takes precedence over fitness for the stream name, and other events use the
            // app stream; note that only the crash flag changed the region.
            String appEventStream = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_APP_EVENT_STREAM_NAME", null);

            if(isCrashEvent){
                appEventStream = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_CRASH_EVENT_STREAM_NAME", null);
            } else if(isFitnessEvent){
                appEventStream = AppConfig.getInstance().getPreferences().getString("SHARED_PREFERENCE_FITNESS_STREAM_NAME", null);
            }
            // saveRecord only stores the record in the local directory, and submitRecordsAsync
            // sends it. Any exception here is printed and the event is lost.
            if(appEventStreamRecorder != null){
                try {
                    this.getRecorder().saveRecord(json.toString().getBytes(), appEventStream);
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * If the recorder cannot be built, both steps do nothing and no error is raised.
     */
    public final void recordAndFlush(){
        sendEvent();
        submitRecordsAsync();
    }

    /**
     *
     * Add error params to responseParams. Should be called after `putResponseInfo(ApiRequest apiInfo, boolean success)`
     * otherwise resultInfo params will be overwrite by `putResponseInfo()` params
     *
     * @param error ApiError extracted from the api response
     *
     */
    public final void putErrorParams(final ApiError error){
        // A null error leaves responseParams unchanged. The server-side error code goes into
        // apiResponse, so a code of SERVER_REQUEST_NOT_CALLED makes sendEvent skip the event.
        if(error != null) {
            putResponseParam(error.getCode(),"netError");
            putResponseParam(error.getHttpStatusCode(),"httpStatus");
            putResponseParam(error.getServerSideErrorCode(),"apiResponse");
            putResponseParam(error.getResponseBody(),"errorBody");
            putResponseParam(error.getDescription(),"errorMessage");
            putResponseParam(error.getErrorDescriptionClient(),"developerMessage");
            putResponseParam(false,"success");

        }
    }

    /**
     * On success httpStatus is fixed at 200; on failure httpStatus is left for putErrorParams to
     * set. A null apiInfo still records the success flag.
     */
    public final void putResponseInfo(final ApiRequest apiInfo, boolean success){
        if(apiInfo != null) {
            putResponseParam(apiInfo.duration,"duration");
            putResponseParam(apiInfo.getPath(),"url");
            putResponseParam(apiInfo.requestId,"requestID");
        }

        if(success){
            putResponseParam(true,"success");
            putResponseParam(200,"httpStatus");
        } else {
            putResponseParam(false,"success");
        }
    }

    /**
     * With no source, both fields are sent as empty strings instead of a numeric type id.
     */
    public final void putSourceParams(final SourceInfo sourceInfo) {
        if(sourceInfo != null){
            putHeadParam(new Integer(sourceInfo.getSourceType()), "sourceTypeId");
            putHeadParam(sourceInfo.getSourceId(), "sourceId");
        } else {
            putHeadParam("","sourceTypeId");
            putHeadParam("","sourceId");
        }
    }

    /**
     * This may build the recorder here if sendEvent has not already done so. Any exception,
     * including one from the AWS client, is printed and swallowed.
     */
    public final void submitRecordsAsync() {
        try {
            KinesisRecorder recorder = getRecorder();
            if (recorder != null) {
                new KinesisFlushTask(recorder).execute();
            }

        } catch (AmazonClientException ace) {
            ace.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
