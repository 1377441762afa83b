/*
 * Builds the report sender used for crash and diagnostic reports. create reads a stored network
 * number through VpnSettings, builds a subject line from that number, the app_name string and a
 * fixed report suffix, and returns a ReportSender that holds the app directories and that subject.
 * enabled always reports the factory as active.
 */
package ru.meldator.vipnetandroidclient.reports;

import org.acra.config.CoreConfiguration;

import app.vpn.AppDirectories;
import app.vpn.FeatureFlags;
import app.vpn.VpnSettings;

import S5.d_2;

import android.content.Context;

import app.journal.report.ReportSender;
import report.ReportSenderCompanion;

import org.acra.sender.ReportSenderFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import ru.meldator.vipnetandroidclient.R;

public final class CustomReportSenderFactory implements ReportSenderFactory
{
	public static final ReportSenderCompanion Companion = new ReportSenderCompanion();
	private static final Logger L = LoggerFactory.getLogger(CustomReportSenderFactory.class);

	@Override
	public d_2 create(Context context, CoreConfiguration config)
	{
		AppDirectories directories = new AppDirectories(context);
		FeatureFlags featureFlags = new FeatureFlags(context);
		// The number comes from the "networkNumber" preference, and 0 is returned when the key has
		// never been written.
		int networkNumber = new VpnSettings(context, directories, featureFlags).preferences.getInt("networkNumber", 0);
		VpnSettings.logger.info("Get network number: " + networkNumber);

		// Report title: optional network number, then the resource string and the report version
		StringBuilder builder = new StringBuilder();
		// Only a positive number is added as a prefix: for 12 the subject starts "12 " and then
		// the app name, while 0 or a negative value gives just the app name plus the suffix.
		if (networkNumber > 0)
		{
			builder.append(networkNumber);
			builder.append(" ");
		}
		String title = builder.append(context.getString(R.string.app_name)).append(" for Android Report 5.2.1.184").toString();

		ReportSender sender = new ReportSender();
		sender.storage = directories;
		sender.subject = title;
		return sender;
	}

	@Override
	public boolean enabled(CoreConfiguration config)
	{
		// The default result is worked out but not used, so this factory stays enabled for every
		// configuration.
		ReportSenderFactory.super.enabled(config);
		return true;
	}
}
