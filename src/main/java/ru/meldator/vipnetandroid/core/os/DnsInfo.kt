package ru.meldator.vipnetandroid.core.os

import androidx.annotation.Keep
import dns.DnsType

/**
 * Информация о DNS.
 *
 * @param address адрес DNS сервера.
 * @param type тип DNS сервера (см. [DnsType]).
 * @param enabled использование DNS сервера.
 */
@Keep
data class DnsInfo(
    val address: String,
    val type: DnsType,
    var enabled: Boolean
)
