// Stand-in for the member service that the app's RegisterPresenter talks to: send a code, register,
// the new-member favour. Form POSTs in, JSON {code, msg, data} out; members are kept in memory.
package memberservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class MemberServer {
    public final Map<String, String> codes = new ConcurrentHashMap<>(); // mobilePhone -> last code sent
    public final Map<String, String> memberNos = new ConcurrentHashMap<>(); // mobilePhone -> memberNo
    public final Map<String, String> passwords = new ConcurrentHashMap<>(); // mobilePhone -> MD5 of the password
    public final Set<String> favoured = ConcurrentHashMap.newKeySet(); // memberNos granted the favour
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public MemberServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/member/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        Reply reply;
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/member/sendCode": reply = sendCode(form); break;
                case "/member/register": reply = register(form); break;
                case "/member/checkFavourable": reply = checkFavourable(form); break;
                default: reply = new Reply(404, "接口不存在", null);
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            reply = new Reply(400, "请求无效", null);
        }
        byte[] json = new Gson().toJson(reply).getBytes(UTF_8);
        exchange.sendResponseHeaders(200, json.length);
        exchange.getResponseBody().write(json);
        exchange.close();
    }

    private Reply sendCode(Map<String, String> form) throws GeneralSecurityException {
        String mobile = form.get("mobilePhone");
        if (!md5(mobile + form.get("timeStamp") + "SIGN_SALT_PLACEHOLDER").toUpperCase().equals(form.get("sign"))) {
            return new Reply(1, "签名错误", null);
        }
        if (memberNos.containsKey(mobile)) {
            return new Reply(2, "该手机号已注册", null);
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        return new Reply(0, "验证码已发送", null); // the code is for the SMS; never in the reply
    }

    private Reply register(Map<String, String> form) throws GeneralSecurityException {
        String mobile = form.get("mobilePhone");
        if (!form.get("code").equals(codes.get(mobile))) {
            return new Reply(3, "验证码错误，请重新验证", null);
        }
        if (memberNos.containsKey(mobile)) {
            return new Reply(2, "该手机号已注册", null);
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(UTF_8), "AES"));
        String passwordMd5 = new String(cipher.doFinal(Base64.getDecoder().decode(form.get("password"))), UTF_8);
        String invitationCode = form.getOrDefault("invitationCode", "");
        if (!invitationCode.isEmpty() && !memberNos.containsValue(invitationCode)) {
            return new Reply(5, "邀请码不存在", null);
        }
        String memberNo = String.valueOf(100001 + memberNos.size());
        memberNos.put(mobile, memberNo);
        passwords.put(mobile, passwordMd5);
        Map<String, String> member = new HashMap<>();
        member.put("memberNo", memberNo);
        member.put("mobilePhone", mobile);
        return new Reply(0, "注册成功", member);
    }

    private Reply checkFavourable(Map<String, String> form) {
        String memberNo = form.get("memberNo");
        if (!memberNos.containsValue(memberNo)) {
            return new Reply(4, "会员不存在", null);
        }
        return favoured.add(memberNo) ? new Reply(0, "新人优惠已发放", null) : new Reply(6, "新人优惠已领取过", null);
    }

    private record Reply(int code, String msg, Object data) {
    }

    private static String md5(String text) throws GeneralSecurityException {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))));
    }
}
