package ru.meldator.caltalio.journal.sync.rest;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/**
 * REST Api мониторингового сервера
 */
public interface MonitoringServerRestApi {

	/**
	 * Закидывает архив с журналами.
	 *
	 * @param deviceId              Уникальный идентификатор устройства
	 * @param multipartLogArchiveFile Файл
	 * @return Ответ сервера
	 */
	@Multipart
	@POST("/api/v1/Log/{deviceId}/client")
	Observable<ResponseBody> uploadLogs(
		@Path("deviceId") String deviceId,
		@Part okhttp3.MultipartBody.Part multipartLogArchiveFile
	);

	/**
	 * Отправка данных синхронизации журнала.
	 *
	 * @param statistics Данные статистики клиента
	 * @return Ответ сервера
	 */
	@POST("/api/v1/Statistics/Client")
	Single<Response<ResponseBody>> sendClientStatistics(@Body ClientStatistics statistics);
}
