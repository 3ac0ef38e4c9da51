/*
 * Computes total interest on an amount under one of several named methods, using BigDecimal with
 * divisions held to nine decimal places and rounded half-up. interestRate is divided by 12 for
 * terms that multiply by duration, and by 360 for terms that multiply by extraDuration. A null or
 * unrecognised method returns zero.
 */
package com.valvato.app.utils;

import java.math.BigDecimal;

public final class InterestCalculator {
	
	public static BigDecimal calculate(BigDecimal amount,BigDecimal interestRate,int duration,
			int extraDuration,boolean flag,BigDecimal extraRate,String method){
		
		BigDecimal interest = new BigDecimal(0);
		
		// Per-period rate, e.g. 0.12 becomes 0.010000000.
		BigDecimal monthInterestRate = interestRate.
                setScale(9, BigDecimal.ROUND_HALF_UP).
                divide(new BigDecimal(12),9,BigDecimal.ROUND_HALF_UP);
		// Computes amount·r·(1+r)^n / ((1+r)^n − 1), times n, minus amount. A zero rate or a zero
		// duration makes the divisor zero and throws ArithmeticException.
		if("DEBX".equals(method)){
		    interest = amount.multiply(monthInterestRate).
		            multiply(monthInterestRate.add(new BigDecimal(1)).pow(duration)).
		            divide(monthInterestRate.add(new BigDecimal(1)).pow(duration).
		            subtract(new BigDecimal(1)),9,BigDecimal.ROUND_HALF_UP).
		            multiply(new BigDecimal(duration)).
		            subtract(amount);
		}else if("DEBJ".equals(method)){ //＋【贷款月数＋1】]／2
		    // Computes amount·r·(n+1)/2, e.g. 1200 at 0.12 over 12 gives 1200·0.01·13/2 = 78.
		    interest = amount.multiply(monthInterestRate).
                multiply(new BigDecimal(duration).add(new BigDecimal(1))).
                divide(new BigDecimal(2),9,BigDecimal.ROUND_HALF_UP);
		}else if("MYHX".equals(method)){
		    // Simple interest over duration, e.g. 1200·0.01·12 = 144.
		    interest = amount.multiply(monthInterestRate).multiply(new BigDecimal(duration));
		}else if("YCXHBFX".equals(method)){
		    if(flag){
                // Applies the rate divided by 360 over extraDuration, e.g. 3600 at 0.12 for 30
                // gives 0.000333333·3600·30 = 35.999964000, because of the nine-digit rounding.
                interest = amount.multiply(interestRate.
                        setScale(9, BigDecimal.ROUND_HALF_UP).
                        divide(new BigDecimal(360),9,BigDecimal.ROUND_HALF_UP)).
                        multiply(new BigDecimal(extraDuration));
		    }else{
		        interest = amount.multiply(monthInterestRate).multiply(new BigDecimal(duration));
		    }
		}else if("BXLT".equals(method)){
            if(flag){
                // Compounds interestRate/360 over extraDuration, subtracts the principal, then
                // adds simple interest at extraRate/360 over the same count.
                interest = amount.multiply(interestRate.
                        setScale(9,BigDecimal.ROUND_HALF_UP).
                        divide(new BigDecimal(360),9,BigDecimal.ROUND_HALF_UP).
                        add(new BigDecimal(1)).
                        pow(extraDuration)).subtract(amount).
                   add(amount.
		                multiply(extraRate.setScale(9, BigDecimal.ROUND_HALF_UP).
		                divide(new BigDecimal(360), 9, BigDecimal.ROUND_HALF_UP)).
		                multiply(new BigDecimal(extraDuration)));
            }else{
                interest = amount.multiply(monthInterestRate.
                        add(new BigDecimal(1)).
                        pow(duration)).subtract(amount)
                        .add(amount.multiply(extraRate.setScale(9,BigDecimal.ROUND_HALF_UP).divide(new BigDecimal(12),9,BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal(duration)));

            }
		}else if("BJLT".equals(method)){
            if(flag){
                // Sum of simple interest at interestRate/12 and at extraRate/12, both over
                // duration.
                interest = amount.multiply(monthInterestRate).multiply(new BigDecimal(duration)).
                        add(amount.
                        multiply(extraRate.setScale(9, BigDecimal.ROUND_HALF_UP).
                        divide(new BigDecimal(12), 9, BigDecimal.ROUND_HALF_UP)).
                        multiply(new BigDecimal(duration)));
            }else{
                interest = amount.multiply(monthInterestRate).multiply(new BigDecimal(duration)).
                        add(amount.
                                multiply(extraRate.setScale(9, BigDecimal.ROUND_HALF_UP).
                                        divide(new BigDecimal(12), 9, BigDecimal.ROUND_HALF_UP)).
                        multiply(new BigDecimal(duration)));
            }
        }
		return interest;
	}
}
