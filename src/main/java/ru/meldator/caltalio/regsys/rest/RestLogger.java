package ru.meldator.caltalio.regsys.rest;

import app.logging.LogSink;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import text.Strings;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.regsys.RegsysIoctlImplKt;

public final class RestLogger implements LogSink {
public static final Companion Companion = new Companion(null);
private static final Logger logger;
private static final String regex = "(?<=phone=).*?(?=&)";
private static final Pattern pattern;

public RestLogger() {
}

@Override // app.logging.LogSink
public void log(String message) {
Intrinsics.checkNotNullParameter(message, "message");
// Truncating first bounds both the scan and the log line; a 20000-character body logs only its
// first 10240 characters.
if (message.length() > 10240) {
message = message.substring(0, 10240);
Intrinsics.checkNotNullExpressionValue(message, "substring(...)");
}
int index = 0;
while (true) {
if (index >= message.length()) {
// hidePhoneNumber returns "" when no phone value matched, so an empty result falls back to the
// unmasked message.
String str = hidePhoneNumber(message);
if (!(str.length() > 0)) {
str = message;
}
logger.trace("REGSYS REST: {}", str);
return;
}
char it = message.charAt(index);
// Any character below space, other than CR, LF or tab, counts as binary content and stops the
// scan.
if (Intrinsics.compare(it, 32) < 0 && it != '\n') {
if (it == '\r' || it == '\t' || it == '\n') {
index++;
} else {
logger.trace("REGSYS REST: <BLOB>");
return;
}
} else {
index++;
}
}
}

/**
 * The pattern has no capture groups, so groupCount is 0 and only group 0, the whole match, is
 * replaced. For "a=1&phone=79991234567&b=2" the match is "79991234567". Because the lookahead
 * needs a following "&", a phone value at the very end of the message is not matched.
 */
private final String hidePhoneNumber(String message) {
Matcher matcher = pattern.matcher(message);
Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
String result = "";
while (matcher.find()) {
int size = matcher.groupCount();
if (0 <= size) {
int index = 0;
while (true) {
String group = matcher.group(index);
if (group != null) {
result = Strings.replace(message, group, RegsysIoctlImplKt.obfuscatePhone(group));
}
if (index == size) {
break;
}
index++;
}
}
}
return result;
}

static {
Logger it = LoggerFactory.getLogger(RestLogger.class);
Intrinsics.checkNotNullExpressionValue(it, "getLogger(...)");
logger = it;
// Flag 8 is Pattern.MULTILINE.
Pattern it2 = Pattern.compile("(?<=phone=).*?(?=&)", 8);
Intrinsics.checkNotNullExpressionValue(it2, "compile(...)");
pattern = it2;
}

public static final class Companion {
private Companion() {
}

public /* synthetic */ Companion(DefaultConstructorMarker marker) {
this();
}

/**
 * Exposes the one compiled pattern that all instances share.
 */
public final Pattern getPattern() {
return RestLogger.pattern;
}
}
}
