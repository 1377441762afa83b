/*
 * Serves report files through the standard FileProvider path. Each descriptor that opens is
 * wrapped in a SharedReportFile, which keeps the requested URI and a reference back to this
 * provider.
 */
package ru.meldator.vipnetandroidclient.reports;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import java.io.FileNotFoundException;

import app.journal.report.SharedReportFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportFileProvider extends FileProvider
{
	public static final Logger logger = LoggerFactory.getLogger(ReportFileProvider.class);

	public ReportFileProvider()
	{
	}

	@Override
	public final ParcelFileDescriptor openFile(Uri srcURi, String mode) throws FileNotFoundException
	{
		// If the base provider cannot resolve or open the URI, it throws FileNotFoundException
		// here and no wrapper is made.
		ParcelFileDescriptor descriptor = super.openFile(srcURi, mode);
		SharedReportFile reportFile = new SharedReportFile(srcURi, descriptor);
		reportFile.provider = this;
		return reportFile;
	}
}
