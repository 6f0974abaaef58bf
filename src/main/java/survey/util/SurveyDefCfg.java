/*
 * Each call reloads the properties resource, resolved beside this class, and returns the value
 * stored under the name, or null when the key is absent.
 */
package survey.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The survey settings, read from SurveyDefCfg.properties on the classpath.
 */
public class SurveyDefCfg {
    public static String getProperty(String name) throws IOException {
	Properties properties = new Properties();
	try (InputStream in = SurveyDefCfg.class.getResourceAsStream("SurveyDefCfg.properties")) {
	    properties.load(in);
	}
	return properties.getProperty(name);
    }
}
