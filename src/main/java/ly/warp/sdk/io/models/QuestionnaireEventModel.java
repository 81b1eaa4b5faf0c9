package ly.warp.sdk.io.models;

/***
 * *** Event AS Class Model Between WarplyWebView and the host of the questionnaire ***
 *
 */

public class QuestionnaireEventModel
{
	private String name = "";

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
