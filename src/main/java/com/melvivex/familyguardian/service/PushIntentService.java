/*
 * Turns each Getui push payload into a screen launch. The payload is decoded as UTF-8 and parsed
 * as JSON, its code picks an activity, and the raw text is attached as an extra before the
 * activity starts in a new task. Malformed JSON, a missing code, or a code outside the listed ones
 * and outside 11 to 18 returns without launching anything. The client-id callback only sends a
 * broadcast.
 */
package com.melvivex.familyguardian.service;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.melvivex.familyguardian.activity.AdminUnbindActivity;
import com.melvivex.familyguardian.activity.app.NewInstallActivity;
import com.melvivex.familyguardian.activity.chat.ChatActivity;
import com.melvivex.familyguardian.activity.manage.HelpActivity;
import com.melvivex.familyguardian.activity.message.MessageContentActivity;
import com.melvivex.familyguardian.bean.ChatContentBean;
import com.melvivex.familyguardian.newcode.devicecode.ui.SignInListActivity;
import com.melvivex.familyguardian.newcode.devicecode.ui.WishActivity;
import com.melvivex.familyguardian.newcode.parent.ui.DailyReportActivity;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's Getui push receiving service. The client id goes on to MainActivity (PUSHINIT), which uploads it. A
 * message {code, msg, deviceId, deviceIme, payload} opens the screen its code names, with the message as the
 * "payload" extra; codes 11 to 18 are alerts shown by AdminUnbindActivity.
 */
public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The broadcast carries no extras; clientid is not attached here.
        sendBroadcast(new Intent("com.melvivex.familyguardian.PUSHINIT"));
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The bytes are decoded once, and the same text is used both for parsing and as the
        // payload extra.
        String payload = new String(msg.getPayload(), StandardCharsets.UTF_8);
        Intent intent;
        try {
            JSONObject json = new JSONObject(payload);
            // getInt throws JSONException when code is absent or not numeric, which ends in the
            // catch block and launches nothing.
            int code = json.getInt("code");
            switch (code) {
                case 10001: // guardian application
                case 12000: // unlock request
                case 16000: // app use request
                    intent = new Intent(this, MessageContentActivity.class);
                    break;
                case 11000: // new app installed
                    intent = new Intent(this, NewInstallActivity.class);
                    break;
                case 13000: // chat message
                    // Code 13000 also broadcasts the chat message, with the nested payload string
                    // parsed by Gson into ChatContentBean.DataBean. A missing deviceIme or payload
                    // key throws JSONException first, so neither the broadcast nor the launch
                    // happens.
                    sendBroadcast(new Intent("com.melvivex.familyguardian.NEWMESSAGE").putExtra("deviceIme", json.getString("deviceIme"))
                            .putExtra("message", new Gson().fromJson(json.getString("payload"), ChatContentBean.DataBean.class)));
                    intent = new Intent(this, ChatActivity.class);
                    break;
                case 14000: // help video
                    intent = new Intent(this, HelpActivity.class);
                    break;
                case 15000: // daily report
                    intent = new Intent(this, DailyReportActivity.class);
                    break;
                case 17000: // sign-in
                    intent = new Intent(this, SignInListActivity.class);
                    break;
                case 18000: // wish
                    intent = new Intent(this, WishActivity.class);
                    break;
                default:
                    // The remaining codes launch only within 11 to 18. For example, 9 or 19
                    // returns silently, while 14 opens AdminUnbindActivity with type 14.
                    if (code < 11 || code > 18) return;
                    // Code 11 also broadcasts AdminAdd before its alert screen opens.
                    if (code == 11) sendBroadcast(new Intent("com.melvivex.familyguardian.AdminAdd"));
                    // getString throws when msg is missing, so an alert code without msg launches
                    // nothing.
                    intent = new Intent(this, AdminUnbindActivity.class).putExtra("type", code).putExtra("msg", json.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Every parse failure returns here, so intent is only used after a case has assigned
            // it.
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because a service, not an activity, starts the screen.
        startActivity(intent.putExtra("payload", payload).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
