package standin;

import com.melvivex.familyguardian.util.DesUtil;
import standin.BackendServer.Account;
import standin.BackendServer.Device;
import standin.BackendServer.Fail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.BackendServer.*;

/**
 * Stand-in endpoints of the accounts: SMS codes, register, log in (password, SMS code, token), log out, settings,
 * and the storage credentials (DES-encoded as the app decodes them; the storage is this server, bucket "oss").
 */
final class Accounts {
    private Accounts() {}

    static Account create(BackendServer s, String mobile, String password) {
        if (s.accounts.containsKey(mobile)) throw new Fail(20003, "该手机号已注册");
        Account a = new Account();
        a.id = (int) s.nextId++;
        a.mobile = mobile;
        a.nickName = mobile;
        a.password = password;
        s.accounts.put(mobile, a);
        return a;
    }

    static Account registered(BackendServer s, String mobile, int code) {
        Account a = mobile == null ? null : s.accounts.get(mobile);
        if (a == null) throw new Fail(code, "该手机号未注册");
        return a;
    }

    /** LoginBean.data: the account, its token and its devices. */
    static Map<String, Object> loginData(BackendServer s, Account a) {
        List<Map<String, Object>> list = devices(s, a);
        long sel = list.stream().anyMatch(d -> d.get("deviceId").equals(a.selectDeviceId)) ? a.selectDeviceId : 0;
        return map("id", a.id, "token", a.token, "nickName", a.nickName, "mobile", a.mobile, "headIcon", a.headIcon,
                "password", a.password, "unionId", 0, "selectDeviceId", sel, "deviceList", list);
    }

    static List<Map<String, Object>> devices(BackendServer s, Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Device d : s.devices.values()) if (d.members.containsKey(a.id)) list.add(deviceRow(d, a));
        return list;
    }

    /** One bound device as the account sees it (LoginBean, DeviceList and ChildInfo rows). */
    static Map<String, Object> deviceRow(Device d, Account a) {
        Map<String, Object> m = map("id", d.id, "deviceId", d.id, "childId", d.id, "deviceIme", d.ime,
                "deviceType", d.deviceType, "status", d.status, "userId", a.id);
        m.putAll(d.child);
        m.putAll(d.members.get(a.id));
        return m;
    }

    static void install(BackendServer s) {
        s.on("public/sendSms", r -> {
            String mobile = r.s("mobile");
            int type = r.i("type");
            if (mobile == null || mobile.length() != 11) throw new Fail(20007, "手机号格式错误");
            boolean known = s.accounts.containsKey(mobile);
            if (known && (type == SMS_REGISTER || type == SMS_NEW_PHONE)) throw new Fail(20003, "该手机号已注册");
            if (!known && (type == SMS_RESET || type == SMS_LOGIN)) throw new Fail(NOT_REGISTERED, "该手机号未注册");
            s.drawSmsCode(mobile, type);
            return null;
        });
        s.on("user/regist", r -> {
            if (s.accounts.containsKey(r.s("mobile"))) throw new Fail(20003, "该手机号已注册");
            s.useSmsCode(r.s("mobile"), SMS_REGISTER, r.s("verifyCode"));
            create(s, r.s("mobile"), r.s("password"));
            return new Reply(OK, "注册成功", null);
        });
        s.on("user/resetPassword", r -> {
            Account a = registered(s, r.s("mobile"), NOT_REGISTERED);
            s.useSmsCode(a.mobile, SMS_RESET, r.s("verifyCode"));
            a.password = r.s("password");
            return new Reply(OK, "密码重置成功", null);
        });
        s.on("user/login", r -> {
            Account a = registered(s, r.s("mobile"), NOT_REGISTERED);
            if (r.s("password") == null || !r.s("password").equalsIgnoreCase(a.password))
                throw new Fail(20006, "密码错误");
            s.issueToken(a);
            return new Reply(OK, "登录成功", loginData(s, a));
        });
        s.on("user/userLoginByCode", r -> {
            Account a = registered(s, r.s("mobile"), NOT_REGISTERED_CODE_LOGIN);
            s.useSmsCode(a.mobile, SMS_LOGIN, r.s("verifyCode"));
            s.issueToken(a);
            return new Reply(OK, "登录成功", loginData(s, a));
        });
        s.on("user/quickLogin", r -> loginData(s, r.user()));
        s.on("user/safeExit", r -> {
            Account a = r.user();
            s.tokens.remove(a.token);
            a.token = null;
            return new Reply(OK, "退出成功", null);
        });
        s.on("user/logoffUser", r -> {
            Account a = r.user();
            if (!a.password.equalsIgnoreCase(r.s("password"))) throw new Fail(20006, "密码错误");
            s.accounts.remove(a.mobile);
            s.tokens.remove(a.token);
            s.devices.values().forEach(d -> d.members.remove(a.id));
            return new Reply(OK, "注销成功", null);
        });
        s.on("user/modifyPassword", r -> {
            Account a = r.user();
            if (!a.password.equalsIgnoreCase(r.s("oldPwd"))) throw new Fail(20006, "原密码错误");
            a.password = r.s("newPwd");
            return new Reply(OK, "修改成功", null);
        });
        s.on("user/modifyUserPhone", r -> {
            Account a = r.user();
            String phone = r.s("phoneNumber");
            if (s.accounts.containsKey(phone)) throw new Fail(20003, "该手机号已注册");
            s.useSmsCode(phone, SMS_NEW_PHONE, r.s("verifyCode"));
            s.accounts.remove(a.mobile);
            a.mobile = phone;
            s.accounts.put(phone, a);
            return new Reply(OK, "修改成功", null);
        });
        s.on("user/modifyUserInfo", r -> {
            Account a = r.user();
            if (r.has("nickName")) a.nickName = r.s("nickName");
            // the guardians' list names each guardian by callName: it follows the nickname one sets
            if (r.has("nickName")) s.devices.values().forEach(d -> { if (d.members.containsKey(a.id)) d.members.get(a.id).put("callName", a.nickName); });
            if (r.has("pushId")) a.pushId = r.s("pushId");
            if (r.has("headIcon")) a.headIcon = r.s("headIcon");
            return new Reply(OK, "修改成功", null);
        });
        s.on("public/getTempOssInfo", r -> {
            r.user();
            return DesUtil.encode(GSON.toJson(map("bucketName", "oss", "endpoint", s.url(), "readUrl", s.url() + "/oss/",
                    "accessKeyId", UUID.randomUUID().toString(), "accessKeySecret", UUID.randomUUID().toString(),
                    "stsToken", UUID.randomUUID().toString())));
        });
        s.on("user/getUserSetting", r -> map("messageNotice", r.user().messageNotice));
        s.on("user/modifyUserSetting", r -> {
            r.user().messageNotice = r.i("messageNotice");
            return new Reply(OK, "修改成功", null);
        });
    }
}
