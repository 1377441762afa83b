/*
 * Talks to the push server over plain HTTP on port 8088 using Retrofit with Gson. registerDevice
 * and the two notification senders each build a request object, format ids as hex, and run the
 * call synchronously through execute, which turns any non-200 reply into an exception.
 */
package ru.meldator.vipnetcomm.push_notifications.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

class RetrofitClient {
    private static final Logger L = LoggerFactory.getLogger(RetrofitClient.class);
    private ServerApi api;

    public RetrofitClient(String serverIp) {
        try {
            // Any builder error, such as a server address that does not form a valid URL, is
            // rethrown unchecked.
            this.api = (ServerApi) new Retrofit.Builder().baseUrl("http://" + serverIp + ":8088").addConverterFactory(GsonConverterFactory.create()).build().create(ServerApi.class);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void execute(Call<Object> call, String errorMessage) {
        try {
            // Runs the call on the current thread; when called through HttpClient, this is the
            // caller's thread, not the executor.
            Response<Object> response = call.execute();
            int code = response.code();
            // Only 200 counts as success. For any other code the error body is read line by line
            // and joined without separators, giving for example "Unable to register device: 500 "
            // followed by the body.
            if (code != 200) {
                StringBuilder stringBuilder = new StringBuilder();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.errorBody().byteStream()));
                try {
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuilder.append(readLine);
                    }
                } finally {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        // a failed close does not change the outcome
                    }
                }
                throw new IOException(errorMessage + ": " + code + " " + stringBuilder);
            }
        } catch (Throwable thrown) {
            // Catches the IOException thrown above as well as network failures and rethrows each
            // unchanged, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    private String getHexedId(int id) {
        // Formats as eight lowercase hex digits with zero padding: 255 becomes "000000ff" and -1
        // becomes "ffffffff".
        return String.format(Locale.US, "%08x", new Object[]{Integer.valueOf(id)});
    }

    private void sendNotification(int from, int to, String notificationType, String body, String errorMessage) {
        Notification notification = new Notification();
        notification.setFrom(getHexedId(from));
        notification.setTo(getHexedId(to));
        notification.setNotificationType(notificationType);
        notification.setBody(body);
        execute(this.api.sendNotification(notification), errorMessage);
    }

    public void registerDevice(int id, String token, String applicationId, String deviceType) {
        Device device = new Device();
        device.setCaltalioId(getHexedId(id));
        device.setToken(token);
        device.setApplicationId(applicationId);
        device.setDeviceType(deviceType);
        L.debug("Device type: {}", device.getDeviceType());
        execute(this.api.registerDevice(device), "Unable to register device");
    }

    public void sendCallNotification(int from, int to, String body) {
        sendNotification(from, to, "call", body, "Unable to send call notification");
    }

    public void sendMessageNotification(int from, int to, String body) {
        sendNotification(from, to, "message", body, "Unable to send message notification");
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown as
        // is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
