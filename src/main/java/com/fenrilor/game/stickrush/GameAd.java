/*
 * Static store and logic for one promoted game ad: it holds the downloaded list, the id and URL to
 * show, and comma-terminated strings of clicked and installed ids. init must run first, since it
 * sets adPath on external storage, loads saved state and starts AdLoadThread, which fills gameList
 * and chooses the game through the package-level methods here. Two files under adPath keep state
 * between runs: gad_gt holds the shown id and the click ids on two lines, and gad_install holds
 * one line of installed ids. Images are cached in the same folder as <id>.p.
 */
package com.fenrilor.game.stickrush;

import android.os.Environment;
import android.util.Log;

import com.fenrilor.game.stickrush.net.Downloader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public abstract class GameAd {

	/**
	 * Raw list text: the first line gives the candidate order, later lines are "id#url" entries,
	 * each found through the newline before it.
	 */
	static String gameList;
	/**
	 * Search link for more games; init sets a default, and loadGameList replaces it with the
	 * list's URL for id 0, which is empty if the list has none.
	 */
	private static String searchUrl;
	static String showGameUrl;
	/**
	 * -1 means no game is chosen; canShowGameAd also refuses 0.
	 */
	static int showGameId;
	// 已经单击的游戏，以逗号分隔，注意，每个游戏Id后面都需要有一个逗号
	static String clickIds;
	// 已经安装了的游戏，以逗号分隔，注意，每个游戏Id后面都需要有一个逗号
	private static String installIds;
	/**
	 * Folder for state files and images, ending in a separator so file names can be appended
	 * directly.
	 */
	private static String adPath;
		
	public static String getGameImagePath(int gameId) {
		// Example: id 12 maps to adPath + "12.p".
		return adPath + Integer.toString(gameId) + ".p";
	}
	
	/**
	 * Until init runs, the string fields are null and adPath is unset.
	 */
	public static void init() {
		gameList = "";
		searchUrl = "";
		showGameUrl = "";
		installIds = "";
		clickIds = "";
		adPath = "";
		
		String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

		adPath = sdPath + File.separator + ".droidga" + File.separator;
		Log.v("GameAd", "createPath(): mGameAdPath=" + adPath);

		//建立文件夹
		File dir = new File(adPath);
		// A failed mkdirs is only logged; the file writes that follow then throw, and their catch
		// blocks swallow the error.
		if(! dir.exists()) {
			// 若目录不存在，则创建该目录
			if(! dir.mkdirs()) {
				// 如果创建文件夹失败
				Log.v("GameAd", "dir.mkdirs() ....error!");
			}
		}

		// Both loaders fall back to defaults when their file is missing, so a first run starts
		// with no shown game and no ids.
		loadShowState();
		
		loadInstalled();
		
		searchUrl = "market://search?q=pub:\"Sample Studio\"";
		
		{
			File file = null;
			BufferedWriter out = null;

			// Id 1003 is added to the installed set if absent, so AdLoadThread's picker never
			// chooses it; the whole set is rewritten as one newline-terminated line of
			// gad_install.
			if( ! isInstalled(1003) ){
				installIds += Integer.toString(1003) + ",";
				try {
					String rtPath = adPath + "gad_install";
					
					file = new File(rtPath);
					out = new BufferedWriter(new FileWriter( file ));
					String fmtStr = installIds.replace("\n", "");
					fmtStr += "\n";
					out.write(fmtStr);
					out.close();
				} catch( Exception e ) {
				}
			}
		}

		{
			// The list download runs on this thread after a one-second delay, so init returns with
			// only the saved state loaded.
			AdLoadThread a = new AdLoadThread();
			a.start();
		}		

		Log.v("GameAd", "init(): lastShowGameId=" + GameAd.showGameId + ",clickId=" + clickIds);
	}
	
	public static String getSearchUrl() {
		return searchUrl;
	}
	
	/**
	 * Removes only "\r\n" pairs, joining lines that end with them; lone "\n" separators remain,
	 * and both getGameUrlById and AdLoadThread split on those.
	 */
	private static String stripNewlines(String s) {
        return s.replace("\r\n", "");
	}
	
	static int parseGameId(final String tempGameId) {
		// Returns -1 for any text that isn't a decimal int, including empty or null input.
		int id = -1;

		try{
			id = Integer.parseInt(tempGameId);
		} catch (Exception e) {}
		
		return id;
	}
	
	public static void recordClick() {
		// 如果Id不等于-1
		if(GameAd.showGameId != -1) {
			if((GameAd.showGameId != 0) 
					&& (! GameAd.isClicked(GameAd.showGameId))) {

				GameAd.clickIds += Integer.toString(GameAd.showGameId) + ",";
			}
		}
		
		// 保存状态
		GameAd.saveShowState();
	}
	
	public static String getShowGameUrl() {
		return showGameUrl;
	}
	
	// 根据ID获取游戏的URL
	static String getGameUrlById(final int gameId) {
		String url = "";
		
		// The leading newline anchors the match to the start of a line, so an entry on the list's
		// first line is never found. Example: "...\n12#abc\n13#..." gives "abc" for 12.
		String tempGameId = "\n" + Integer.toString(gameId) + "#";
		int idPos = GameAd.gameList.indexOf(tempGameId);
		if(idPos < 0) {
			return url;
		}
		// start表示url文字的开始位置
		int start = idPos + tempGameId.length();
		int end = GameAd.gameList.indexOf("\n", start);
		// The search starts past idPos, so end can't be 0; -1 means the entry is the last line and
		// the URL runs to the end.
		if(end <= 0) {
			end = GameAd.gameList.length();
		}
		
		url = GameAd.gameList.substring(start, end);
		Log.v("GameAd", "getGameUrlById(),gameId=" + gameId + ",url=" + url);
	
		return url;
	}

	public static int getShowGameId() {
		return GameAd.showGameId;
	}

	// 判断游戏图片是否已缓存到本地
	static boolean hasGameImage(final int gameId) {
		// Only checks that <id>.p exists as a regular file; an empty file still counts as cached.
		String file = GameAd.getGameImagePath(gameId);
		File f = null;
		boolean hasImage = false;
		try {
			f = new File(file);
			if(f.isFile()) {
				hasImage = true;
			}
		} catch(Exception e) {

		}
		
		return hasImage;
	}

	public static boolean canShowGameAd() {
		// Checks run in order: a real id, a known URL, a cached image, and no earlier click; the
		// first failing check hides the ad.
		boolean canShow = true;
	
		// 如果ID=-1，则不显示广告。
		if(GameAd.showGameId == -1){
			return false;
					
		// 如果ID=0，则不显示广告。
		} else if(GameAd.showGameId == 0){
			return false;
		
		// 如果没有URL就不显示。
		} else if(GameAd.showGameUrl.equals("")) {
			canShow = false;
			Log.v("GameAd", "checkShowGameAd():getShowGameUrl() = false");

		// 如果没有图片就不显示。
		} else if(! GameAd.hasGameImage(GameAd.showGameId)) {
			canShow = false;
					
		// 点击过的话，就不显示广告。
		} else if(GameAd.isClicked(GameAd.showGameId)) {
			Log.v("GameAd", "checkShowGameAd():mLastShowGameId =" + GameAd.showGameId);
			canShow = false;
					
		} else {
			Log.v("GameAd", "checkShowGameAd() OK!!, mLastShowGameId =" + GameAd.showGameId
					+ "clickId=" + GameAd.clickIds);					
		}

		return canShow;
	}
	
	static boolean downloadGameImage(final int gameId) {
		boolean isDownloadOk = false; 
		if(gameId == -1) {
			return isDownloadOk;
		} else {
			InputStream in = null;
			// The image is first written to the temp file _ad.p and renamed to <id>.p only after
			// the copy finishes, so a failed download leaves any cached <id>.p untouched.
			String url = "https://promo.example/ads/" + Integer.toString(gameId) + ".jpg";
			Downloader down = new Downloader();
			in = down.openStream(url);
			if(in == null) {
				return isDownloadOk;
			}
			
			if(in != null) {					
				FileOutputStream out = null;
				String fileName = adPath + "_ad.p";
				try {
					int size;
					byte data[] = new byte[8192];
					out =new FileOutputStream(fileName);
					while((size = in.read(data)) != -1) {
						out.write(data, 0, size);
					}
					out.flush();
					Log.v("GameAd", "downloadImgFile()....ok");
					
					isDownloadOk = true;
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if(out!=null) {
							out.close();
						}
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
				
				if(isDownloadOk) {
					// 从"_ad.p"重命名为gameId.p
					String newFileName = GameAd.getGameImagePath(gameId);
					File dest = new File(newFileName);
					// Any older cached image for this id is deleted before the temp file is
					// renamed into its place.
					if(dest.isFile()) {
						dest.delete();
					}
					File src = new File(fileName);
					if(src.isFile()) {
						src.renameTo(new File(newFileName));
					}
				}
				
			}			
			
		}
		return isDownloadOk;
	}

	static boolean isClicked(int gameId) {
		boolean isClick = false;
		if(gameId == -1) {
		} else {
			// Looks for "id," anywhere in clickIds. Example: clickIds "5,9," and id 9 finds "9,"
			// at index 2, so the game counts as clicked; -1 never does.
			String testId = Integer.toString(gameId) + ",";
			int i = clickIds.indexOf(testId);
			if(i >= 0) {
				isClick = true;
			}
		}
		return isClick;
	}
	
	// 判断ID为的"gameId"的游戏是否已经安装
	static boolean isInstalled(int gameId) {
		boolean installed = false;
		// -1 and 0 never count as installed.
		if( (gameId == -1) || (gameId == 0) ) {
			return installed;
		} else {
			String testId = Integer.toString(gameId) + ",";
			int i = installIds.indexOf(testId);
			if(i >= 0) {
				installed = true;
			}
		}
		return installed;
	}
	
	static boolean loadGameList() {
		boolean isLoadOk = false;
		InputStream in = null;
		String url = "https://promo.example/ads/list.txt";
		Downloader down = new Downloader();
		in = down.openStream(url);
		if(in == null) {
			Log.v("GameAd", "work(): in = null");
			return isLoadOk;
		} else {
			try {
				int s;
				byte data[] = new byte[512];
				while((s = in.read(data)) != -1) {
					String line = new String(data).substring(0,s);
					GameAd.gameList += line;
				}
			} catch(Exception e) {
				Log.v("GameAd", "work(): exception:" + e.getMessage());
				// A read error reports failure, but text read before the error stays in gameList.
				return false;
			} finally {
				try {
					in.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
								
			GameAd.gameList = stripNewlines(GameAd.gameList);
			
			Log.v("GameAd", "work():gameList=" + GameAd.gameList);
			// 得到搜索游戏用的url,注意0=url的格式
			GameAd.searchUrl = getGameUrlById(0);
			
			isLoadOk = true;
		}
		return isLoadOk;
	}

	private static void loadShowState() {
		int state = 0;
		
		// 默认初始化
		GameAd.showGameId = -1;
		GameAd.showGameUrl = "";
		
		try {
			// Line one of gad_gt is the shown id, line two the click ids; a missing or unreadable
			// file leaves showGameId at -1 and clickIds unchanged.
			File file = new File(GameAd.adPath + "gad_gt");
			BufferedReader in = new BufferedReader(new FileReader(file));
			String line;
			while((line = in.readLine()) != null) {
				line = stripNewlines(line);
				if(state == 0) {
					// 设定显示游戏的id
					GameAd.showGameId = GameAd.parseGameId(line);
					state++;
				} else if(state == 1) {
					// 设定单击游戏Id
					GameAd.clickIds = line.replace("\n", "");
					state++;
					
					// 不用再读后面的记录了
					break;
				}
			}
			in.close();
		} catch(Exception e) {
		}
		
		Log.v("GameAd", "showId=" + GameAd.showGameId + ",clickId=" + GameAd.clickIds);
	}
	
	private static void loadInstalled() {
		int state = 0;
		
		// 默认初始化
		GameAd.installIds = "";
		
		try{
			// Only the first line of gad_install is read, and it becomes installIds.
			File file = new File(GameAd.adPath + "gad_install");
			BufferedReader in = new BufferedReader(new FileReader(file));
			String line;
			while((line = in.readLine()) != null) {
				line = stripNewlines(line);
				if(state == 0) {
					// 设定安装游戏的id
					GameAd.installIds = line.replace("\n", "");
					state++;
					
					break;
				}
			}
			in.close();
		} catch(Exception e) {
		}
	}
	
	/**
	 * Called from the UI thread through recordClick and from AdLoadThread; as a static
	 * synchronized method it holds the GameAd class lock, so two writes can't interleave. The file
	 * is fully rewritten each time in the two-line format loadShowState reads.
	 */
	static synchronized void saveShowState() {
		try {
			File file = new File(GameAd.adPath + "gad_gt");
			BufferedWriter out = new BufferedWriter(new FileWriter(file));
			String s = GameAd.clickIds.replace("\n", "");
			String fmtStr = Integer.toString(GameAd.showGameId) + "\n" + s + "\n";
			out.write(fmtStr);
			out.close();
		} catch(Exception e) {
		}
	}

}
