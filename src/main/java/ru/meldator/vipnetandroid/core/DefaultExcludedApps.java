/*
 * Holds one public static array of Android package names used as the default exclusion list. @Keep
 * stops code shrinking from removing or renaming the class.
 */
package ru.meldator.vipnetandroid.core;

import androidx.annotation.Keep;

@Keep
public class DefaultExcludedApps {
    /**
     * The entries cover system updaters, search, navigation and taxi apps, banking, music,
     * weather, travel, social networks, cloud storage, app stores and book readers. Each entry is
     * a full package name, so related apps under one prefix, such as the reader variants, each
     * appear separately. The array is final only as a reference, so any caller can overwrite its
     * elements.
     */
    public static final String[] DEFAULT_EXCLUDED_PACKAGES = {"com.android.updater", "com.sonyericsson.updatecenter", "com.samsung.android.persistent.downloadable", "com.wssyncmldm", "com.huawei.android.hwouc", "com.meizu.flyme.update", "com.google.android.googlequicksearchbox", "com.xda.labs.play", "com.quoord.tapatalkpro.activity", "com.quoord.tapatalkHD", "ru.yandex.taxi", "com.ubercab", "ru.yandex.yandexbus", "ru.yandex.metro", "com.gettaxi.android", "com.carshering", "ru.yandex.rasp", "com.navitel", "info.mapcam.droid", "com.cdcom.naviapps.progorod", "com.waze", "com.nng.igo.primong.igoworld", "cityguide.probki.net", "ru.yandex.searchplugin", "com.lenovo.anyshare.gps", "ru.mts.mymts", "ru.rostel", "com.oneapp.max.cleaner.booster", "com.kms.free", "com.google.android.apps.translate", "com.drweb", "com.cleanmaster.mguard", "ru.sberbank_sbbol", "com.octopod.russianpost.client.android", "com.consultantplus.app", "com.ticno.olymptrade", "ru.profi.client", "com.google.android.apps.adwords", "com.bitrix24.android", "ru.tinkoff.sme", "com.appxy.tinyscanner", "free.zaycev.net", "com.p74.player", "com.google.android.music", "com.spotify.music", "com.shazam.android", "ru.yandex.music", "com.radio.helloworld", "com.smule.singandroid", "ru.mts.music.android", "ru.yandex.radio", "com.apple.android.music", "ru.yandex.weatherplugin", "ru.gismeteo.gismeteo", "com.graph.weather.forecast.channel", "com.chanel.weather.forecast.accu", "com.accuweather.android", "com.yahoo.mobile.client.android.weather", "com.gismeteo.client", "ru.dublgis.dgismobile", "com.comuto", "com.booking", "ru.tutu.tutu_emp", "com.mapswithme.maps.pro", "ru.aviasales", "com.trivago", "com.tripadvisor.tripadvisor", "net.skyscanner.android.main", "com.airbnb.android", "at.nk.tools.iTranslate", "com.google.android.apps.docs.editors.docs", "com.vkontakte.android", "com.instagram.android", "ru.ok.android", "com.snapchat.android", "com.facebook.katana", "com.pinterest", "ru.mw", "ru.vtb24.mobilebanking.android", "ru.alfabank.mobile.android", "ru.sberbankmobile", "com.google.android.apps.walletnfcrel", "ru.letobank.Prometheus", "ru.simpls.mbrd.ui", "ru.raiffeisennews", "com.droid4you.application.wallet", "com.purnov.app", "ru.yandex.disk", "ru.yandex.yandexmaps", "ru.yandex.yandexnavi", "com.google.android.apps.photos", "com.google.android.apps.docs", "com.android.vending", "ru.fourpda.client", "ru.litres.android", "ru.litres.android.audio", "ru.litres.android.readfree", "ru.litres.android.school", "ru.litres.android.flybook"};
}
