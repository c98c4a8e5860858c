/*
 * Stand-in for the device's four native benchmark programs, which cannot be had here:
 * mpac_cpu_bm, mpac_mem_bm, mpac_cache_ctc_bm and mpac_disk_bm. One program acts as the one it
 * is installed as (its name), written from what CpuMPAC, MemMPAC, CacheMPAC and DiskMPAC pass
 * and parse. Each does its work on pthreads, times it and prints what it measured.
 */
#define _GNU_SOURCE
#include <ctype.h>
#include <fcntl.h>
#include <math.h>
#include <pthread.h>
#include <sched.h>
#include <stdatomic.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

/* keeps the compiler from folding a loop away */
#define KEEP(x) __asm__ volatile("" : "+r"(x))

static double now_usec(void)
{
	struct timespec t;
	clock_gettime(CLOCK_MONOTONIC, &t);
	return t.tv_sec * 1e6 + t.tv_nsec / 1e3;
}

/* an option's value without the blanks that an argument such as "-n 1" leaves around it */
static char *trim(char *s)
{
	while (isspace((unsigned char)*s))
		s++;
	char *e = s + strlen(s);
	while (e > s && isspace((unsigned char)e[-1]))
		*--e = 0;
	return s;
}

/* pins this process, and so the threads it starts, to core where the machine has it */
static void pin(int core)
{
	if (core < 0 || core >= sysconf(_SC_NPROCESSORS_ONLN))
		return;
	cpu_set_t set;
	CPU_ZERO(&set);
	CPU_SET(core, &set);
	sched_setaffinity(0, sizeof set, &set);
}

/* runs fn on n threads, the i-th given args + i * size, and returns the wall time in usec */
static double run_threads(int n, void *(*fn)(void *), void *args, size_t size)
{
	pthread_t *t = calloc(n, sizeof *t);
	double start = now_usec();
	for (int i = 0; i < n; i++)
		pthread_create(&t[i], NULL, fn, (char *)args + i * size);
	for (int i = 0; i < n; i++)
		pthread_join(t[i], NULL);
	double usec = now_usec() - start;
	free(t);
	return usec;
}

static volatile double sink;

/* ---- mpac_cpu_bm: -n threads, -r repeat count, -a core, -u l|i|f ---- */

static long repeat;
static char cpu_type;

static void *cpu_op(void *arg)
{
	int op = *(int *)arg;
	long a = 7, c = 0;
	double x = 0.5, acc = 0;
	for (long i = 0; i < repeat; i++) {
		if (cpu_type == 'f') {
			x += 1e-7;
			acc += op == 0 ? log(x) : op == 1 ? sin(x) : op == 2 ? cos(x) : op == 3 ? tan(x) : exp(x);
			continue;
		}
		switch (cpu_type == 'i' ? op : op + 3) {
		case 0: a += i; break;			/* summation */
		case 1: a -= i; break;			/* subtraction */
		case 2: a *= 3; break;			/* product */
		case 3: a <<= 1; break;			/* LeftShift */
		case 4: a >>= 1; break;			/* RightShift */
		default: c += a < i; break;		/* comparision */
		}
		KEEP(a);
		KEEP(c);
	}
	sink = acc + a + c;
	return NULL;
}

static int cpu_bm(int argc, char **argv)
{
	int n = 1, core = 0, opt;
	repeat = 1000000;
	cpu_type = 'l';
	while ((opt = getopt(argc, argv, "n:r:a:u:")) != -1) {
		char *v = trim(optarg);
		if (opt == 'n') n = atoi(v);
		else if (opt == 'r') repeat = atol(v);
		else if (opt == 'a') core = atoi(v);
		else cpu_type = v[0];
	}
	static const char *names[][5] = {
		{ "LeftShift", "RightShift", "comparision" },
		{ "summation", "subtraction", "product" },
		{ "log", "sin", "cos", "tan", "exp" },
	};
	int kind = cpu_type == 'l' ? 0 : cpu_type == 'i' ? 1 : 2, ops = kind == 2 ? 5 : 3;
	pin(core);
	for (int op = 0; op < ops; op++)
		printf("%s(mops) %s(usec)%s", names[kind][op], names[kind][op], op < ops - 1 ? " " : "\n");
	for (int op = 0; op < ops; op++) {
		int *args = malloc(n * sizeof *args);
		for (int i = 0; i < n; i++)
			args[i] = op;
		double usec = run_threads(n, cpu_op, args, sizeof *args);
		printf("[%.3f, %.3f]%s", (double)n * repeat / usec, usec, op < ops - 1 ? " " : "\n");
		free(args);
	}
	return 0;
}

/* ---- mpac_mem_bm: -n threads, -s elements, -r repetitions, -t d|i|l|c|f, -a core, -u l|g ---- */

struct copy { char *src, *dst; size_t bytes; long reps; };

static void *mem_copy(void *arg)
{
	struct copy *c = arg;
	for (long i = 0; i < c->reps; i++) {
		memcpy(c->dst, c->src, c->bytes);
		__asm__ volatile("" ::: "memory");
	}
	return NULL;
}

static int mem_bm(int argc, char **argv)
{
	int n = 1, core = 0, opt;
	long size = 1000000, reps = 10;
	char type = 'd', use = 'l';
	while ((opt = getopt(argc, argv, "n:s:r:t:a:u:")) != -1) {
		char *v = trim(optarg);
		if (opt == 'n') n = atoi(v);
		else if (opt == 's') size = atol(v);
		else if (opt == 'r') reps = atol(v);
		else if (opt == 't') type = v[0];
		else if (opt == 'a') core = atoi(v);
		else use = v[0];
	}
	size_t elem = type == 'd' ? sizeof(double) : type == 'i' ? sizeof(int) : type == 'l' ? sizeof(long)
			: type == 'c' ? sizeof(char) : sizeof(float);
	size_t bytes = size * elem;
	struct copy *c = calloc(n, sizeof *c);
	/* l: each thread copies a buffer of its own; g: the threads share one, a slice each */
	char *src = NULL, *dst = NULL;
	if (use == 'g') {
		src = malloc(bytes);
		dst = malloc(bytes);
		memset(src, 1, bytes);
		memset(dst, 0, bytes);
	}
	for (int i = 0; i < n; i++) {
		c[i].reps = reps;
		if (use == 'g') {
			size_t from = bytes * i / n, to = bytes * (i + 1) / n;
			c[i].src = src + from;
			c[i].dst = dst + from;
			c[i].bytes = to - from;
		} else {
			c[i].src = malloc(bytes);
			c[i].dst = malloc(bytes);
			c[i].bytes = bytes;
			memset(c[i].src, 1, bytes);
			memset(c[i].dst, 0, bytes);
		}
	}
	pin(core);
	double usec = run_threads(n, mem_copy, c, sizeof *c);
	double copied = 0;
	for (int i = 0; i < n; i++)
		copied += (double)c[i].bytes * reps;
	printf("Throughput(Mbps), Latency per repetition(usec), Elapsed time(usec)\n");
	/* megabits a second: bits copied over microseconds */
	printf("%.3f, %.3f, %.3f\n", copied * 8 / usec, usec / reps, usec);
	return 0;
}

/* ---- mpac_cache_ctc_bm: -l pairs, -p/-c wr|rd|rw, -d data bytes, -s stride, -K handovers ---- */

struct pair {
	long *buf;
	long words, stride, rounds;
	int pop, cop;					/* 0 wr, 1 rd, 2 rw */
	atomic_int turn;				/* 0 the producer's, 1 the consumer's */
	atomic_int cpu[2];				/* where each side last ran, -1 before it ran */
	double time[2], dist[2];
};

static int cache_op(const char *v)
{
	return strcmp(v, "wr") == 0 ? 0 : strcmp(v, "rd") == 0 ? 1 : 2;
}

static void *cache_side(struct pair *p, int side)
{
	int op = side ? p->cop : p->pop, seen = 0;
	long sum = 0;
	for (long r = 0; r < p->rounds; r++) {
		while (atomic_load(&p->turn) != side)
			sched_yield();
		int me = sched_getcpu(), other = atomic_load(&p->cpu[!side]);
		atomic_store(&p->cpu[side], me);
		if (other >= 0) {
			p->dist[side] += abs(me - other);
			seen++;
		}
		double start = now_usec();
		for (long i = 0; i < p->words; i += p->stride) {
			if (op == 0) p->buf[i] = r + i;
			else if (op == 1) sum += p->buf[i];
			else p->buf[i] += 1;
		}
		p->time[side] += now_usec() - start;
		atomic_store(&p->turn, !side);
	}
	p->dist[side] = seen ? p->dist[side] / seen : 0;
	sink = sum;
	return NULL;
}

static void *producer(void *p) { return cache_side(p, 0); }
static void *consumer(void *p) { return cache_side(p, 1); }

static void *cache_pair(void *arg)
{
	pthread_t t[2];
	pthread_create(&t[0], NULL, producer, arg);
	pthread_create(&t[1], NULL, consumer, arg);
	pthread_join(t[0], NULL);
	pthread_join(t[1], NULL);
	return NULL;
}

static int cache_bm(int argc, char **argv)
{
	int pairs = 1, opt;
	long data = 8192, stride = 16, rounds = 1024;
	char pop[8] = "wr", cop[8] = "rd", rest[256] = "";
	while ((opt = getopt(argc, argv, "l:p:c:d:b:s:k:K:wi:I:")) != -1) {
		char *v = optarg ? trim(optarg) : "";
		if (opt == 'l') pairs = atoi(v);
		else if (opt == 'p') snprintf(pop, sizeof pop, "%s", v);
		else if (opt == 'c') snprintf(cop, sizeof cop, "%s", v);
		else if (opt == 'd') data = atol(v);
		else if (opt == 's') stride = atol(v);
		else if (opt == 'K') rounds = atol(v);
		else snprintf(rest + strlen(rest), sizeof rest - strlen(rest), " -%c%s", opt, v);
	}
	struct pair *p = calloc(pairs, sizeof *p);
	for (int i = 0; i < pairs; i++) {
		p[i].words = data / sizeof(long);
		p[i].buf = calloc(p[i].words ? p[i].words : 1, sizeof(long));
		p[i].stride = stride > 0 ? stride : 1;
		p[i].rounds = rounds;
		p[i].pop = cache_op(pop);
		p[i].cop = cache_op(cop);
		atomic_init(&p[i].turn, 0);
		atomic_init(&p[i].cpu[0], -1);
		atomic_init(&p[i].cpu[1], -1);
	}
	run_threads(pairs, cache_pair, p, sizeof *p);
	/* bytes a side touches in one handover, and the averages over the pairs */
	double bytes = (double)((p[0].words + p[0].stride - 1) / p[0].stride) * sizeof(long) * rounds;
	double time[2] = { 0, 0 }, rate[2] = { 0, 0 }, dist[2] = { 0, 0 };
	for (int i = 0; i < pairs; i++)
		for (int s = 0; s < 2; s++) {
			time[s] += p[i].time[s] / pairs;
			rate[s] += (p[i].time[s] > 0 ? bytes / p[i].time[s] : 0) / pairs;
			dist[s] += p[i].dist[s] / pairs;
		}
	printf("mpac_cache_ctc_bm configuration\n");
	printf("P/C pairs: %d\nProducer operation: %s\nConsumer operation: %s\n", pairs, pop, cop);
	printf("Data size(bytes): %ld\nStride(words): %ld\nHandovers: %ld\nOther options:%s\n",
	       data, stride, rounds, rest);
	printf("Results\n==============================\n");
	printf("No. of P/C Pairs, Avg. Producers time(usecs), Avg. Producers Throughput(MB/s), "
	       "Avg. Producers Distance, Avg. Consumers time(usecs), Avg. Consumers Throughput(MB/s), "
	       "Avg. Consumers Distance\n");
	printf("%d, %.3f, %.3f, %.3f, %.3f, %.3f, %.3f\n", pairs, time[0], rate[0], dist[0], time[1],
	       rate[1], dist[1]);
	return 0;
}

/* ---- mpac_disk_bm: -n threads, -s block bytes, -f file bytes, -a core ---- */

struct file { char path[128]; long block, size; int reading; };

static void *disk_io(void *arg)
{
	struct file *f = arg;
	char *buf = malloc(f->block);
	memset(buf, 'x', f->block);
	int fd = open(f->path, f->reading ? O_RDONLY : O_WRONLY | O_CREAT | O_TRUNC, 0600);
	for (long done = 0; fd >= 0 && done < f->size; done += f->block) {
		long len = f->size - done < f->block ? f->size - done : f->block;
		if ((f->reading ? read(fd, buf, len) : write(fd, buf, len)) != len)
			break;
	}
	if (fd >= 0 && !f->reading) {
		fsync(fd);
		posix_fadvise(fd, 0, 0, POSIX_FADV_DONTNEED);
	}
	if (fd >= 0)
		close(fd);
	free(buf);
	return NULL;
}

static int disk_bm(int argc, char **argv)
{
	int n = 1, core = 0, opt;
	long block = 512, size = 67108864;
	while ((opt = getopt(argc, argv, "n:s:f:a:")) != -1) {
		char *v = trim(optarg);
		if (opt == 'n') n = atoi(v);
		else if (opt == 's') block = atol(v);
		else if (opt == 'f') size = atol(v);
		else core = atoi(v);
	}
	if (block < 1)
		block = 1;
	struct file *f = calloc(n, sizeof *f);
	for (int i = 0; i < n; i++) {
		snprintf(f[i].path, sizeof f[i].path, "/data/data/com.tutorial/mpac_disk_%d_%d", getpid(), i);
		f[i].block = block;
		f[i].size = size;
	}
	pin(core);
	double write_usec = run_threads(n, disk_io, f, sizeof *f);
	for (int i = 0; i < n; i++)
		f[i].reading = 1;
	double read_usec = run_threads(n, disk_io, f, sizeof *f);
	for (int i = 0; i < n; i++)
		unlink(f[i].path);
	/* bytes over microseconds is megabytes a second */
	printf("Results\nWrite Throughput: %.3f MB/sec\nRead Throughput: %.3f MB/sec\n",
	       (double)n * size / write_usec, (double)n * size / read_usec);
	return 0;
}

int main(int argc, char **argv)
{
	if (strstr(argv[0], "mpac_cpu_bm"))
		return cpu_bm(argc, argv);
	if (strstr(argv[0], "mpac_mem_bm"))
		return mem_bm(argc, argv);
	if (strstr(argv[0], "mpac_cache_ctc_bm"))
		return cache_bm(argc, argv);
	if (strstr(argv[0], "mpac_disk_bm"))
		return disk_bm(argc, argv);
	fprintf(stderr, "%s: install me as mpac_cpu_bm, mpac_mem_bm, mpac_cache_ctc_bm or mpac_disk_bm\n", argv[0]);
	return 1;
}
