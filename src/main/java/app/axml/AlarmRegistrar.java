/*
 * Describes one clock-based alarm that starts AlarmService with a given action and extras, and
 * schedules it through AlarmManager. A caller creates an instance with the action, adjusts the
 * calendar, interval, type, exactness and extras, sets configured to true and then calls register.
 * Each instance takes its id from a static counter that rises by one per construction.
 */
package app.axml;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.services.AlarmService;

/**
 * Поддержка регистрации периодических задач по часам реального времени (alarm services).
 */
public final class AlarmRegistrar {

    public static final Logger logger = LoggerFactory.getLogger(AlarmRegistrar.class);

    /**
     * Счётчик созданных alarm'ов
     */
    public static volatile int instanceCount = 0;

    /**
     * Идентификатор alarm'а
     */
    public final int alarmId;

    /**
     * Посылаемый интент
     */
    public final String action;

    /**
     * Время / дата первого срабатывания
     */
    public final Calendar calendar;

    /**
     * Интервал между вызовами, в мс
     */
    public long intervalMillis = 0;

    /**
     * Дополнительные данные интента
     */
    public final HashMap<String, Object> extras = new HashMap<>();

    /**
     * Тип alarm'а
     */
    public int alarmType = AlarmManager.RTC;

    /**
     * Неточный режим повторения
     */
    public boolean inexact = true;

    /**
     * The caller must set this to true once the fields are filled; register throws
     * IllegalStateException while it is false.
     */
    public boolean configured = false;

    /**
     * Создать экземпляр alarm'а
     */
    public AlarmRegistrar(String intent) {
        // Пока ид alarm'а составляется так
        alarmId = ++instanceCount;
        action = intent;
        // Время старта
        calendar = Calendar.getInstance();
        // The calendar starts at construction time, and each call to register moves it one more
        // minute forward.
        calendar.setTimeInMillis(System.currentTimeMillis());
    }

    /**
     * Зарегистрировать alarm'ы
     */
    public final void register(Context context) {

        if (!configured) {
            throw new IllegalStateException("Alarm is not configured!");
        }

        AlarmManager alarmManager = (AlarmManager)
                context.getSystemService(Context.ALARM_SERVICE);

        // Первое срабатывание через минуту
        calendar.add(Calendar.MINUTE, 1);

        // Создаем интент для сервиса
        Intent intent = new Intent(context, AlarmService.class);
        // The alarm id is sent as the extra "alarmId"; an entry in extras with the same key is
        // written later and replaces it.
        intent.setAction(action);
        intent.putExtra("alarmId", alarmId);
        for(Map.Entry<String, Object> item: extras.entrySet()) {
            String key = item.getKey();
            Object value = item.getValue();
            // Only Integer, Boolean and String extras are supported. Any other type throws
            // IllegalArgumentException before anything is scheduled, and a null value throws
            // NullPointerException when its class is read.
            if (value instanceof Integer) {
                intent.putExtra(key, ((Integer) value).intValue());
            } else if (value instanceof Boolean) {
                intent.putExtra(key, ((Boolean) value).booleanValue());
            } else if (value instanceof String) {
                intent.putExtra(key, String.valueOf(value));
            } else {
                throw new IllegalArgumentException("Not implemented extra type for alarm registrator: " + value.getClass().getCanonicalName());
            }
        }

        // Request code 0 is used for every alarm. Android ignores extras when it compares intents,
        // so registrars with the same action build matching PendingIntents.
        final PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);


        // An interval of zero means a single alarm at the calendar time; any other value repeats
        // it every intervalMillis.
        if (intervalMillis == 0) {
            alarmManager.set(alarmType, calendar.getTimeInMillis(), pendingIntent);
            logger.trace("Registered alarm #{} [{}], at {}", alarmId, action, calendar);
        } else {
            // Регистрируем
            if (inexact) {
                alarmManager.setInexactRepeating(alarmType,
                        calendar.getTimeInMillis(), intervalMillis, pendingIntent);
            } else {
                alarmManager.setRepeating(alarmType,
                        calendar.getTimeInMillis(), intervalMillis, pendingIntent);
            }

            // The interval is logged in minutes: 900000 ms gives 900000 * 60 / 3600000 = 15.
            logger.trace("Registered{} repeating alarm type={} #{} [{}], at {} interval {} minutes",
                    inexact ? " inexact" : "", alarmType, alarmId, action,
                    calendar,
                    intervalMillis * 60 / 3600000);
        }
    }

}
