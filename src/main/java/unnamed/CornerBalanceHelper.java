package unnamed;

import com.google.zxing.oned.OneDReader;

/**
 * Vote and score arrays shared by subclasses, with static helpers that adjust
 * vote counts from scores and check whether the counts are balanced.
 */
public abstract class CornerBalanceHelper extends OneDReader
{
   public final int cornerVotes[] = new int[4];
   public final int votes[] = new int[8];
   public final float[] cornerScores = new float[4];
   public final float[] alternateCornerScores = new float[4];
   public final int[] firstHalfVotes = new int[votes.length / 2];
   public final int[] secondHalfVotes = new int[votes.length / 2];

   public static void decrementMinVote(final float[] scores, final int[] votes)
   {
      int minIndex = 0;
      float min = scores[0];

      //Decrement the count at the position of the lowest score.
      for(int a = 1; a < votes.length; a++)
         if(scores[a] < min)
         {
            min = scores[a];
            minIndex = a;
         }

      votes[minIndex]--;
   }

   public static void incrementMaxVote(final float[] scores, final int[] votes)
   {
      int maxIndex = 0;
      float max = scores[0];

      //Increment the count at the position of the highest score.
      for(int a = 1; a < votes.length; a++)
         if(scores[a] > max)
         {
            max = scores[a];
            maxIndex = a;
         }

      votes[maxIndex]++;
   }

   public static boolean isBalanced(final int[] votes)
   {
      float horizontalBalance = (float) (votes[0] + votes[1]) / (votes[2] + votes[0] + votes[1] + votes[3]);
      if(!(horizontalBalance >= 0.7916667f && horizontalBalance <= 0.89285713f))
         return false;

      int minVote = Integer.MAX_VALUE;
      int maxVote = Integer.MIN_VALUE;

      for(int i : votes)
      {
         if(i > maxVote) maxVote = i;
         if(i < minVote) minVote = i;
      }

      return maxVote < minVote * 10;
   }
}
