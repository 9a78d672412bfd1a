/*
 * Static random helpers built on three separate Random instances. Seeding sRandom through setSeed
 * makes index and step picks repeatable without affecting float or boolean draws.
 */
package app.gamescore;

import java.util.Random;

public class RandomUtil
{
	public static Random sRandom = new Random();
    public static Random sFloatRandom = new Random();
	public static Random sBoolRandom = new Random();
	public static float nextFloat()
	{
		return sFloatRandom.nextFloat();
	}
	public static int pick(int[] vocab)
	{
		int len = vocab.length;
		int index = nextIndex(len);
		int result = vocab[index];
		return result;
	}
	/**
	 * Tries a random slot first, then scans forward with wrap-around for a value different from
	 * other. Example: {4,4,7} with other 4 and a start at index 0 returns 7 from index 2.
	 */
	public static int pickOther(int[] vocab,int other)
	{
		int len = vocab.length;
		int index = nextIndex(len);
		int result = vocab[index];
		if(result!=other){
		    return result;
		}
		int round = len;
		while(round>0){
		    round--;
            index++;
            index = index % vocab.length;
            if(vocab[index]!=other){
                return vocab[index];
            }
        }
		// Reached only when every entry equals other, so the value returned equals other.
		int randp = nextIndex(vocab.length);
		return vocab[randp];
	}

	public static boolean nextBoolean()
	{
		return (sBoolRandom.nextInt(100) >= 50);
	}

	/**
	 * Non-positive counts return 0 instead of letting Random.nextInt throw.
	 */
	public static int nextIndex(int maxCount){
		if(maxCount<=0){
			return 0;
		}
		int result = sRandom.nextInt(maxCount);
		return (result);
	}
	// 返回 1 到 maxCount-1 之间的随机数；maxCount-1 不大于 2 时返回 1
	public static int nextStep(int maxCount)
	{
		maxCount--;
		if (maxCount <= 2)
		{
			return 1;
		}
		int result = sRandom.nextInt(maxCount) + 1;
		return (result);
	}
	/**
	 * Seeds only sRandom; zero or negative seeds are ignored.
	 */
	public static void setSeed(long seedId){
		if(seedId<=0){
			return;
		}
		sRandom.setSeed(seedId);
	}

}
