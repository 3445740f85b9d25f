function out = Test(a, b, c)
% The function of the Test component: the sum of its three inputs.
out = num(a) + num(b) + num(c);

function x = num(x)
% Text, as demo.main passes its command-line arguments, is read as a number.
if ischar(x), x = str2double(x); end
