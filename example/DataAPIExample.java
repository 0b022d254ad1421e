/*
 * Command-line driver for DataAPI: collect uploads each line of a UTF-8 file as one record for a
 * platform, close closes one day of a source, and the returned map is printed.
 */
import com.ls.DataAPI;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;

/**
 * 调用方示例:
 *   collect PLATFORM FILE            上传FILE中的记录(每行一条JSON)
 *   close SOURCE yyyy-MM-dd PLATFORM 关闭SOURCE这一天的数据
 */
public class DataAPIExample
{
	public static void main(String[] args) throws Exception
	{
		DataAPI api = new DataAPI();
		// Any other first argument prints nothing.
		if ("collect".equals(args[0]))
			System.out.println(api.collected(Files.readAllLines(Paths.get(args[2]), StandardCharsets.UTF_8), args[1]));
		else if ("close".equals(args[0]))
			System.out.println(api.collectedClose(args[1], new SimpleDateFormat("yyyy-MM-dd").parse(args[2]), 0, args[3]));
	}
}
