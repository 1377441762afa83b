package ru.meldator.vipnetandroid.core

import androidx.annotation.Keep

/**
 * Данные по трафику.
 *
 * @param startTimeMillis время начала измерения.
 * @param totalTraffic общий трафик.
 * @param userTraffic пользовательский трафик.
 * @param dnsTraffic трафик, относящийся к сервису DNS.
 * @param serviceTraffic служебный трафик.
 */
@Keep
data class TrafficStats(
    /**
     * Время начала измерения статистики трафика в миллисекундах.
     */
    val startTimeMillis: Long,

    /**
     * Общий трафик.
     */
    val totalTraffic: Long,

    /**
     * Трафик пользовательских приложений.
     */
    val userTraffic: Long,

    /**
     * DNS трафик.
     */
    val dnsTraffic: Long,

    /**
     * Служебный трафик.
     */
    val serviceTraffic: Long
)
