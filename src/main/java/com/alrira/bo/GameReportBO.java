/*
 * Holds one game or challenge row for a report: id, name, description, tag, its points values,
 * whether the maximum has been reached, and a challenge-taken count. All points values are strings
 * that no setter checks, so callers must parse them before comparing or adding. Only
 * challengeTaken is numeric, and it reads 0 when never set.
 */
package com.alrira.bo;

public class GameReportBO {
    private String gameId;
    private String gameName;
    private String gamePoints;
    
    private String gameDescription;
    private String defaultPoints;
    private String tag;
    /**
     * An unset challenge count reads as 0.
     */
    private int challengeTaken;
    
    private String displayPoints;
    /**
     * Whether the maximum has been reached is kept as text rather than a boolean, so callers must
     * compare the string themselves and handle null.
     */
    private String maxPointsReached;
    
	public String getDisplayPoints() {
		return displayPoints;
	}
	public void setDisplayPoints(String displayPoints) {
		this.displayPoints = displayPoints;
	}
	public String getGameId() {
        return gameId;
    }
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
    public String getGameName() {
        return gameName;
    }
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
    public String getGamePoints() {
        return gamePoints;
    }
    public void setGamePoints(String gamePoints) {
        this.gamePoints = gamePoints;
    }
    
    public String getGameDescription() {
        return gameDescription;
    }
    public void setGameDescription(String gameDescription) {
        this.gameDescription = gameDescription;
    }
    public String getDefaultPoints() {
        return defaultPoints;
    }
    public void setDefaultPoints(String defaultPoints) {
        this.defaultPoints = defaultPoints;
    }
    
    public String getTag() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    
    public int getChallengeTaken() {
        return challengeTaken;
    }
    public void setChallengeTaken(int challengeTaken) {
        this.challengeTaken = challengeTaken;
    }
    public String getMaxPointsReached() {
        return maxPointsReached;
    }
    public void setMaxPointsReached(String maxPointsReached) {
        this.maxPointsReached = maxPointsReached;
    }

}
